package com.evtavo.baisc.utils;

import com.blankj.utilcode.util.Utils;

import java.io.InputStream;
import java.util.Properties;

/**
 * The build's settings: the UI languages it offers and whether views take focus (for devices
 * driven by keys). Read once from the asset "main_project_config.properties" when present.
 */
public final class MainProjectConfigProperties {
    private static final String ASSET = "main_project_config.properties";
    private static final String DEFAULT_LANGUAGES = "en,de,es,fr,it,ja,pt,ru,pl,tr,nl,hu,zh-rTW,zh-CN,ko,el,sk,ro,ar,hr,sl,bg";
    private static volatile MainProjectConfigProperties instance;

    private final boolean needFocus;
    private final String languages;

    private MainProjectConfigProperties() {
        Properties p = new Properties();
        try (InputStream in = Utils.getApp().getAssets().open(ASSET)) {
            p.load(in);
        } catch (Exception ignored) {
            // No config asset: the defaults apply.
        }
        needFocus = Boolean.parseBoolean(p.getProperty("need_focus", "false"));
        languages = p.getProperty("languages", DEFAULT_LANGUAGES);
    }

    public static MainProjectConfigProperties getInstance() {
        if (instance == null) {
            synchronized (MainProjectConfigProperties.class) {
                if (instance == null) instance = new MainProjectConfigProperties();
            }
        }
        return instance;
    }

    public boolean isNeedFocus() {
        return needFocus;
    }

    public String getLanguages() {
        return languages;
    }
}

package androidx.databinding;

/**
 * The app's binder mapper that DataBindingUtil loads: it merges the mappers of the modules.
 * Modules whose mapper is not part of the build are skipped.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  private static final String[] MODULE_MAPPERS = {
      "com.belrelix.dollarfix.DataBinderMapperImpl",
      "com.belrelix.dollarfix.df51.mine.DataBinderMapperImpl",
      "com.belrelix.dollarfix.df51.home.DataBinderMapperImpl",
      "com.belrelix.dollarfix.df51.service.DataBinderMapperImpl",
      "com.belrelix.dollarfix.dashboard.DataBinderMapperImpl",
      "com.belrelix.dollarfix.elm327.DataBinderMapperImpl",
      "com.evtavo.baisc.DataBinderMapperImpl",
      "com.evtavo.baseres.DataBinderMapperImpl",
      "com.evtavo.home_bbs.DataBinderMapperImpl",
      "com.evtavo.diagnosebase.DataBinderMapperImpl",
      "com.evtavo.tt.diagnosebases.DataBinderMapperImpl",
      "com.evtavo.thinkim.DataBinderMapperImpl",
      "com.evtavo.vinscanner.DataBinderMapperImpl",
      "com.drake.brv.DataBinderMapperImpl",
  };

  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    for (String name : MODULE_MAPPERS) {
      try {
        addMapper((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException | LinkageError e) {
        // That module's mapper is not in this build.
      }
    }
  }
}

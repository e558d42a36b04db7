// Stand-in for KComponent (com.xiaojinzi.component, not served by any registry): starts the app's
// modules. Without the build plugin that lists them, autoRegisterModule finds the generated
// com.xiaojinzi.component.impl.scene.<Host>SceneGenerated classes in the app's code.
package com.xiaojinzi.component

import android.app.Application
import android.util.Log
import com.xiaojinzi.component.impl.scene.ModuleSceneImpl
import dalvik.system.DexFile
import java.io.File
import java.net.JarURLConnection

object Component {
    private const val PACKAGE = "com.xiaojinzi.component.impl.scene"
    private const val SUFFIX = "SceneGenerated"
    private val modules = LinkedHashMap<String, ModuleSceneImpl>()

    var isDebug = false
        private set
    lateinit var config: Config
        private set

    @JvmStatic
    fun init(isDebug: Boolean, config: Config) {
        this.isDebug = isDebug
        this.config = config
        if (config.autoRegisterModule) moduleClassNames(config.application).forEach(::registerModule)
    }

    private fun registerModule(className: String) {
        val module = Class.forName(className).getDeclaredConstructor().newInstance() as ModuleSceneImpl
        if (modules.containsKey(module.getHost())) return
        module.onCreate(config.application)
        modules[module.getHost()] = module
        if (isDebug) Log.d("Component", "module ${module.getHost()}: ${module.getSceneSet()}")
    }

    /** Class names of the generated modules: from the class path on a JVM, else from the APK's dex. */
    private fun moduleClassNames(app: Application): List<String> {
        val names = ArrayList<String>()
        val dir = PACKAGE.replace('.', '/')
        val urls = Component::class.java.classLoader?.getResources(dir)
        urls?.toList()?.forEach { url ->
            when (url.protocol) {
                "file" -> File(url.toURI()).list()?.forEach { names += "$PACKAGE.${it.removeSuffix(".class")}" }
                "jar" -> (url.openConnection() as JarURLConnection).jarFile.entries().toList()
                    .map { it.name }.filter { it.startsWith("$dir/") && it.indexOf('/', dir.length + 1) < 0 }
                    .forEach { names += it.removeSuffix(".class").replace('/', '.') }
            }
        }
        if (names.isEmpty()) {
            @Suppress("DEPRECATION")
            runCatching { DexFile(app.packageCodePath).entries().toList().filterTo(names) { it.startsWith("$PACKAGE.") } }
        }
        return names.filter { it.endsWith(SUFFIX) && '$' !in it }.distinct().sorted()
    }
}

package start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.welbera.androidiptv.app.IPTVApplication
import java.io.File

/**
 * The start command (README): runs the app under Robolectric against the stand-in server and
 * plays the steps given in -Dsteps, separated by ';': "key DPAD_DOWN", "type demo",
 * "click Login", "wait 2". After each step it prints the screen and, in native graphics, writes a PNG
 * to target/screens.
 * Not a test of anything: surefire runs it only when asked for by name.
 */
@RunWith(NativeGraphicsRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi", application = IPTVApplication::class)
class StartApp {
    @Test
    fun start() {
        val driver = AppDriver().launch()
        val dir = File("target/screens").apply { mkdirs() }
        driver.waitFor(2.0)
        show(driver, 0, "start", dir)
        val steps = System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
        steps.forEachIndexed { i, step ->
            val verb = step.substringBefore(' ')
            val arg = step.substringAfter(' ', "")
            when (verb) {
                "key" -> driver.key(arg)
                "type" -> driver.type(arg)
                "click" -> driver.click(arg)
                "wait" -> driver.waitFor(arg.toDouble())
                else -> throw IllegalArgumentException("unknown step $step")
            }
            show(driver, i + 1, step, dir)
        }
        driver.stop()
    }

    private fun show(driver: AppDriver, n: Int, step: String, dir: File) {
        println("\n### step $n: $step")
        print(driver.screen())
        val png = File(dir, "step-$n.png")
        if (driver.png(png)) println("(picture: $png)")
    }
}

/**
 * Robolectric's runner in its native graphics mode, which draws the screen as a device does, where
 * this machine has Robolectric's native library for it; elsewhere in the default mode, which draws
 * no text or shapes, so that the start still prints the screen as text.
 */
class NativeGraphicsRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    companion object {
        // before the runner reads its configuration
        init {
            val arch = System.getProperty("os.arch").replace("amd64", "x86_64")
            if (NativeGraphicsRunner::class.java.getResource("/native/linux/$arch/librobolectric-nativeruntime.so") != null) {
                System.setProperty("robolectric.graphicsMode", "NATIVE")
            }
        }
    }
}

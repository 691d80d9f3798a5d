/*
 * Robolectric tests drive the module only through the definition's call, constants, name and
 * props, and through the module's sent list. They check the shadow vibrator's recorded duration
 * and cancellation, the constants, the greeting, the events and a view prop. JUnit creates a new
 * instance per test, so each test gets a fresh module from Example.
 */
package expo.modules.nativevibration

import android.os.Vibrator
import expo.modules.kotlin.modules.AppContext
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class NativeVibrationModuleTest : Example() {
  @Test fun vibrate() {
    val vibrator = shadowOf(context.getSystemService(Vibrator::class.java))
    js.call("vibrate", 500, 0)
    assertEquals(500L, vibrator.milliseconds)
    js.call("vibrate", 300, 300)
    js.call("stopVibration")
    assertTrue(vibrator.isCancelled)
    // With no Context, stopVibration is expected to pass quietly while vibrate throws
    // IllegalArgumentException.
    val orphan = NativeVibrationModule().apply { appContext = AppContext(null) }.definition()
    orphan.call("stopVibration")
    val error = assertThrows(IllegalArgumentException::class.java) { orphan.call("vibrate", 500, 128) }
    assertEquals("Context is null", error.message)
  }

  @Test fun presentsItself() {
    assertEquals("NativeVibration", js.name)
    assertEquals(Math.PI, js.constants["PI"])
    assertEquals("Hello world! \uD83D\uDC4B??", js.call("hello"))
  }

  @Test fun setValueAsync() {
    js.call("setValueAsync", "on")
    // sent keeps every sendEvent in order, so this checks that exactly one onChange event was
    // emitted.
    assertEquals(listOf("onChange" to mapOf("value" to "on")), module.sent)
  }

  @Test fun nameProp() {
    val out = java.io.ByteArrayOutputStream()
    val console = System.out
    // Stdout is swapped to capture what the name prop prints, and it is restored before asserting.
    System.setOut(java.io.PrintStream(out))
    js.props.getValue("name")(NativeVibrationView(context), "Ada")
    System.setOut(console)
    assertEquals("Ada", out.toString().trim())
  }
}

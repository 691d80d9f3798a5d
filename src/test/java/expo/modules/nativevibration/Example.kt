/*
 * Robolectric base test that builds a NativeVibrationModule against the test application context
 * and keeps its definition, so subclasses share this setup along with the run smoke test.
 */
package expo.modules.nativevibration

import expo.modules.kotlin.modules.AppContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The start, doing an Expo app's part: mvn test -Dtest=Example
@RunWith(RobolectricTestRunner::class)
open class Example {
  val context = RuntimeEnvironment.getApplication()
  /**
   * The lateinit appContext is assigned before definition() on the next line, since reading it
   * unset throws.
   */
  val module = NativeVibrationModule().apply { appContext = AppContext(context) }
  val js = module.definition()

  @Test fun run() {
    println(js.call("hello"))
    js.call("vibrate", 500, 128)
  }
}

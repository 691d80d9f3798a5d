/*
 * An empty Android View that tests hand to the module's props.
 */
package expo.modules.nativevibration

import android.content.Context
import android.view.View

class NativeVibrationView(context: Context) : View(context)

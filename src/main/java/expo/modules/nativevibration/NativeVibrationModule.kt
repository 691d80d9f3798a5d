package expo.modules.nativevibration

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class NativeVibrationModule : Module() {

  // reference to our vibrator
  private var vibrator: Vibrator? = null

  // each module class must implement the definition function. The definition consists of components
  // that describes the module's functionality and behavior.
  override fun definition() = ModuleDefinition {
    // sets the name of the module that JavaScript code will use to refer to the module. Takes a string as an argument.
    Name("NativeVibration")

    // sets constant properties on the module.
    Constants(
      "PI" to Math.PI
    )

    // Both arguments are passed through, so the default amplitude of 50 is never used from
    // JavaScript.
    Function("vibrate") { duration : Int, amplitude : Int ->
        vibrateForDuration(duration, amplitude)
    }
    
    Function("stopVibration") {
        stopVibration()
    }

    // defines event names that the module can send to JavaScript.
    Events("onChange")

    // defines a JavaScript synchronous function.
    Function("hello") {
      "Hello world! \uD83D\uDC4B??"
    }

    // defines a JavaScript function that returns a Promise.
    AsyncFunction("setValueAsync") { value: String ->
      // send an event to JavaScript.
      sendEvent("onChange", mapOf(
        "value" to value
      ))
    }

    // enables the module to be used as a native view.
    View(NativeVibrationView::class) {
      // defines a setter for the `name` prop.
    Prop("name") { view: NativeVibrationView, prop: String ->
        println(prop)
    }
    }
  }
  
  private fun vibrateForDuration(duration : Int, amplitude : Int = 50) {
      val context = appContext.reactContext
      if(context != null){
          // Get instance of Vibrator from current Context
          vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
          
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
              // createOneShot rejects amplitudes outside 1..255, so values are clamped first: 0
              // becomes 1 and 300 becomes 255.
              val vibrationEffect = VibrationEffect.createOneShot(duration.toLong(), amplitude.coerceIn(1, VibrationEffect.MAX_AMPLITUDE))
              vibrator?.vibrate(vibrationEffect)
          } else {
              // Before API 26 the amplitude has no effect; only the duration in milliseconds is
              // used.
              vibrator?.vibrate(duration.toLong())
          }
      } else {
          // A missing React context makes the JavaScript call fail instead of silently doing
          // nothing.
          throw IllegalArgumentException("Context is null")
      }
  }
  
  private fun stopVibration() {
      // This only cancels the vibrator saved by the last vibrate call; if vibrate never ran,
      // nothing happens.
      vibrator?.cancel()
  }
}

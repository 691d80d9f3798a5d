// Stands in for expo-modules-core: only what NativeVibrationModule calls, and the runtime's part.
package expo.modules.kotlin.modules

import android.content.Context
import kotlin.reflect.KClass

class AppContext(val reactContext: Context?)

abstract class Module {
  lateinit var appContext: AppContext
  val sent = mutableListOf<Pair<String, Map<String, Any?>>>() // events, in order, for JavaScript

  abstract fun definition(): ModuleDefinition

  /**
   * Only records the event in sent, unlike expo-modules-core, which delivers it to JavaScript
   * listeners.
   */
  fun sendEvent(name: String, body: Map<String, Any?>) { sent += name to body }
}

@Suppress("FunctionName", "UNCHECKED_CAST")
class ModuleDefinition(body: ModuleDefinition.() -> Unit) {
  var name = ""
  val constants = mutableMapOf<String, Any?>()
  val functions = mutableMapOf<String, (List<Any?>) -> Any?>()
  val props = mutableMapOf<String, (Any, Any?) -> Unit>()

  init { body() }

  fun Name(name: String) { this.name = name }
  fun Constants(vararg pairs: Pair<String, Any?>) { constants += pairs }
  /**
   * Ignores the names, unlike expo-modules-core, where they declare the events a module may send.
   */
  fun Events(vararg names: String) {}
  fun <R> Function(name: String, body: () -> R) { functions[name] = { body() } }
  fun <A, B, R> Function(name: String, body: (A, B) -> R) { functions[name] = { body(it[0] as A, it[1] as B) } }
  fun <A, R> AsyncFunction(name: String, body: (A) -> R) { functions[name] = { body(it[0] as A) } }
  fun View(type: KClass<*>, body: ModuleDefinition.() -> Unit) = body()
  fun <V, P> Prop(name: String, body: (V, P) -> Unit) { props[name] = { view, value -> body(view as V, value as P) } }
  fun call(name: String, vararg args: Any?) = functions.getValue(name)(args.toList()) // as JavaScript calls
}

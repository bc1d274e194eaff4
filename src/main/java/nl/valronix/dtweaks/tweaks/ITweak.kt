/*
 * Contract for a switchable tweak: an identifier, categories and lifecycle hooks that do nothing
 * by default.
 */
package nl.valronix.dtweaks.tweaks

interface ITweak {
    val identifier: String
    val categories: List<String>

    fun onRegister() {}
    fun onUnRegister() {}
    fun onEnable() {}
    fun onDisable() {}
}

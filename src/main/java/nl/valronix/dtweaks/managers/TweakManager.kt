package nl.valronix.dtweaks.managers

import java.io.File

import nl.valronix.dtweaks.tweaks.ITweak
import org.bukkit.plugin.java.JavaPlugin

/**
 * Keeps the registered tweaks and the on/off states an admin set in the tweak state file.
 */
class TweakManager(private val plugin: JavaPlugin) {
    private val tweaks = mutableListOf<ITweak>()
    private val tweakStates = mutableMapOf<String, Boolean>()

    /**
     * States must be loaded first: a tweak is enabled here only if the file does not switch it off.
     */
    fun registerTweak(tweak: ITweak) {
        tweaks.add(tweak)
        tweak.onRegister()
        if (isTweakEnabled(tweak.identifier)) {
            tweak.onEnable()
        }
    }

    /**
     * A registered tweak that the state file does not name is on; an unknown identifier is off.
     */
    fun isTweakEnabled(identifier: String): Boolean {
        // Example: a registered tweak absent from the file reads as null, and null != false, so it
        // counts as on.
        return tweaks.any { it.identifier == identifier } && tweakStates[identifier] != false
    }

    fun loadFromFile(file: File) {
        // putAll overwrites states already held and keeps entries for tweaks that are never
        // registered.
        loadYaml<Map<String, Boolean>>(file)?.let { tweakStates.putAll(it) }
    }

    /**
     * Every registered tweak is written, so the first run lists them all for an admin to switch off.
     */
    fun saveToFile(file: File) {
        saveYaml(file, tweaks.associate { it.identifier to isTweakEnabled(it.identifier) })
    }
}

/*
 * Names of the YAML files that hold the plugin's saved state.
 */
package nl.valronix.dtweaks

object Const {
    const val TRAMPLE_ENABLED_FILE_NAME = "tramplestore.yml"
    const val TWEAK_STATE_FILE_NAME = "tweak_states.yml"
    const val NO_SPAWN_ZONE_FILE_NAME = "no_spawn_store.yml"
}

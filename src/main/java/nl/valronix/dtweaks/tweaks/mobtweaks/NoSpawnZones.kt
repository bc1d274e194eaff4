/*
 * Blocks natural mob spawns in chunks that NoSpawnZoneManager reports as claimed. The spawn's
 * chunk x, chunk z and world key are passed to the manager, and a claimed chunk cancels the spawn.
 * The listener is active only between onEnable and onDisable.
 */
package nl.valronix.dtweaks.tweaks.mobtweaks

import nl.valronix.dtweaks.managers.NoSpawnZoneManager
import nl.valronix.dtweaks.tweaks.ITweak
import org.bukkit.event.EventHandler
import org.bukkit.event.HandlerList
import org.bukkit.event.Listener
import org.bukkit.event.entity.CreatureSpawnEvent
import org.bukkit.plugin.java.JavaPlugin

class NoSpawnZones(private val plugin: JavaPlugin, private val noSpawnZoneManager: NoSpawnZoneManager) : ITweak, Listener {
    override val identifier: String
        get() = "NoSpawnZones"

    override val categories: List<String>
        get() = listOf("mobs")

    override fun onEnable() {
        plugin.server.pluginManager.registerEvents(this, plugin)
    }

    override fun onDisable() {
        HandlerList.unregisterAll(this)
    }

    @EventHandler
    fun onMobSpawn(event: CreatureSpawnEvent) {
        // Spawners, eggs, breeding and every other non-natural reason go through, even inside a
        // claimed chunk.
        if (event.spawnReason != CreatureSpawnEvent.SpawnReason.NATURAL) {
            return
        }

        if (!noSpawnZoneManager.isChunkClaimed(
                event.location.chunk.x,
                event.location.chunk.z,
                event.location.world.key
            )) {
            return
        }

        event.isCancelled = true
    }
}

package nl.valronix.dtweaks.managers

import nl.valronix.dtweaks.fakeplayer.FakePlayer
import org.bukkit.Location
import org.bukkit.plugin.java.JavaPlugin

/**
 * Spawns and removes fake players by name; a name is used by one fake player at a time.
 */
class FakePlayerManager(private val plugin: JavaPlugin) {
    /**
     * Keyed by the exact name string, so names differing only in case are separate fake players.
     */
    private val fakePlayers = mutableMapOf<String, FakePlayer>()

    /**
     * Returns false when a fake player with this name already exists.
     */
    fun spawnFakePlayer(name: String, location: Location): Boolean {
        if (name in fakePlayers) {
            return false
        }
        val fakePlayer = FakePlayer(name, location)
        location.world.addEntity(fakePlayer.bukkitEntity)
        fakePlayers[name] = fakePlayer
        return true
    }

    /**
     * Returns false when no fake player has this name.
     */
    fun killFakePlayer(name: String): Boolean {
        // The entry is removed from the map first, so a second kill of the same name returns
        // false.
        val fakePlayer = fakePlayers.remove(name) ?: return false
        fakePlayer.bukkitEntity.remove()
        return true
    }

    fun killAllFakePlayers() {
        // The keys are copied first because killFakePlayer removes entries from the map being
        // iterated.
        fakePlayers.keys.toList().forEach { killFakePlayer(it) }
    }
}

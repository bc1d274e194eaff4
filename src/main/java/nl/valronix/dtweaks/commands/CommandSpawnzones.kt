/*
 * Turns a player's command into a claim or unclaim of the chunk they stand in and reports the
 * result. Both subcommands take a Player, so only players can run them. The manager's Boolean
 * separates a real change from a repeat, and each outcome gets its own message.
 */
package nl.valronix.dtweaks.commands

import nl.valronix.dtweaks.acf.BaseCommand
import nl.valronix.dtweaks.acf.annotation.CommandAlias
import nl.valronix.dtweaks.acf.annotation.Conditions
import nl.valronix.dtweaks.acf.annotation.Subcommand
import nl.valronix.dtweaks.managers.NoSpawnZoneManager
import org.bukkit.entity.Player

/**
 * /spawnzones claim and unclaim the chunk the sender stands in, for the NoSpawnZones tweak.
 */
@CommandAlias("spawnzones")
@Conditions("tweakEnabled:tweak=NoSpawnZones")
class CommandSpawnzones(private val noSpawnZoneManager: NoSpawnZoneManager) : BaseCommand() {
    @Subcommand("claim")
    fun onClaim(player: Player) {
        val chunk = player.location.chunk
        // The zone is keyed by chunk coordinates plus the world's key, so the same x and z in
        // another world is a separate zone.
        if (!noSpawnZoneManager.claimChunk(chunk.x, chunk.z, player.world.key)) {
            player.sendMessage("This chunk is already a no-spawn zone!")
            return
        }
        player.sendMessage("Mobs no longer spawn naturally in this chunk.")
    }

    @Subcommand("unclaim")
    fun onUnclaim(player: Player) {
        val chunk = player.location.chunk
        if (!noSpawnZoneManager.unclaimChunk(chunk.x, chunk.z, player.world.key)) {
            player.sendMessage("This chunk is not a no-spawn zone!")
            return
        }
        player.sendMessage("Mobs spawn naturally in this chunk again.")
    }
}

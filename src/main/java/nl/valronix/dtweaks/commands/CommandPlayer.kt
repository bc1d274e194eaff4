package nl.valronix.dtweaks.commands

import nl.valronix.dtweaks.acf.BaseCommand
import nl.valronix.dtweaks.acf.annotation.CommandAlias
import nl.valronix.dtweaks.acf.annotation.Conditions
import nl.valronix.dtweaks.acf.annotation.Subcommand
import nl.valronix.dtweaks.managers.FakePlayerManager
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player

/**
 * /player spawn and /player kill, for the fake players of the FakePlayers tweak.
 */
@CommandAlias("player")
@Conditions("tweakEnabled:tweak=FakePlayers")
class CommandPlayer(private val fakePlayerManager: FakePlayerManager) : BaseCommand() {
    /**
     * Only a player can run this: the fake player appears where the sender stands.
     */
    @Subcommand("spawn")
    fun onSpawn(player: Player, name: String) {
        // spawnFakePlayer fails only when the name is taken, so that is the one failure reported
        // here.
        if (!fakePlayerManager.spawnFakePlayer(name, player.location)) {
            player.sendMessage("A fake player named $name already exists!")
            return
        }
        player.sendMessage("Spawned fake player $name.")
    }

    /**
     * Any sender may kill, including the console, since killing needs no location.
     */
    @Subcommand("kill")
    fun onKill(sender: CommandSender, name: String) {
        // False means no fake player is registered under this name, for example one already
        // killed.
        if (!fakePlayerManager.killFakePlayer(name)) {
            sender.sendMessage("There is no fake player named $name!")
            return
        }
        sender.sendMessage("Killed fake player $name.")
    }
}

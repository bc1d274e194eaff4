package nl.valronix.dtweaks.fakeplayer

import net.minecraft.server.level.ServerPlayer
import org.bukkit.Location

/**
 * A server-side player that no client controls; FakePlayers tells it from a real player by this class.
 */
class FakePlayer(name: String, location: Location) : ServerPlayer(name, location)

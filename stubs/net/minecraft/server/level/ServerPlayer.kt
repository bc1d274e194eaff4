// Stand-in for the game server's player class; its API face is bukkitEntity. No game rules run here.
package net.minecraft.server.level

import org.bukkit.Location
import org.bukkit.craftbukkit.v1_20_R1.entity.CraftPlayer

open class ServerPlayer(val name: String, location: Location) {
    val bukkitEntity = CraftPlayer(this, location)

    /**
     * Does nothing here, unlike the game's player, which updates itself each tick.
     */
    open fun tick() {}
}

// Stand-in for CraftBukkit's CraftPlayer: the API player in front of a server player.
package org.bukkit.craftbukkit.v1_20_R1.entity

import net.minecraft.server.level.ServerPlayer
import org.bukkit.Location
import org.bukkit.entity.Player

class CraftPlayer(val handle: ServerPlayer, location: Location) : Player(handle.name, location)

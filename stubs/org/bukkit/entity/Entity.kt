// Stand-in for the Paper server's org.bukkit.entity: entities with a type and a location, and the
// player, who is also a command sender.
package org.bukkit.entity

import java.util.UUID

import org.bukkit.Location
import org.bukkit.command.CommandSender
import org.bukkit.inventory.EntityEquipment
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.PlayerInventory

enum class EntityType { PLAYER, CREEPER, ZOMBIE, ENDERMAN, PRIMED_TNT, ARMOR_STAND, DROPPED_ITEM }

open class Entity(val type: EntityType, var location: Location) {
    val world get() = location.world

    fun remove() {
        world.entities.remove(this)
    }
}

class Creeper(location: Location, val explosionRadius: Int = 3, val isPowered: Boolean = false) : Entity(EntityType.CREEPER, location)

class ArmorStand(location: Location) : Entity(EntityType.ARMOR_STAND, location) {
    val equipment = EntityEquipment()
}

class Item(val itemStack: ItemStack, location: Location) : Entity(EntityType.DROPPED_ITEM, location)

/** Messages sent to a player are printed and kept in order. */
open class Player(val name: String, location: Location) : Entity(EntityType.PLAYER, location), CommandSender {
    val uniqueId: UUID = UUID.randomUUID()
    val inventory = PlayerInventory()
    var isSneaking = false
    val messages = mutableListOf<String>()

    override fun sendMessage(message: String) {
        messages.add(message)
        println("[to $name] $message")
    }
}

// Stand-in for the Paper server's org.bukkit.attribute: the armour attributes and their modifiers.
package org.bukkit.attribute

import java.util.UUID

import org.bukkit.inventory.EquipmentSlot

enum class Attribute { GENERIC_ARMOR, GENERIC_ARMOR_TOUGHNESS, GENERIC_KNOCKBACK_RESISTANCE }

/**
 * Keeps only amount and slot; Bukkit's modifier also keeps its id, name and operation.
 */
class AttributeModifier(uniqueId: UUID, name: String, val amount: Double, operation: Operation, val slot: EquipmentSlot?) {
    enum class Operation { ADD_NUMBER }
}

// Stand-in for the Paper server's org.bukkit.inventory.meta.ItemMeta: display name and attribute
// modifiers.
package org.bukkit.inventory.meta

import net.kyori.adventure.text.Component
import org.bukkit.attribute.Attribute
import org.bukkit.attribute.AttributeModifier

class ItemMeta {
    private var displayName: Component? = null
    private val modifiers = HashMap<Attribute, MutableList<AttributeModifier>>()

    fun displayName(name: Component?) {
        displayName = name
    }

    /**
     * A modifier that is already applied is added again here, unlike Bukkit, which throws.
     */
    fun addAttributeModifier(attribute: Attribute, modifier: AttributeModifier): Boolean {
        return modifiers.getOrPut(attribute) { mutableListOf() }.add(modifier)
    }

    fun getAttributeModifiers(attribute: Attribute): List<AttributeModifier>? = modifiers[attribute]

    fun clone() = ItemMeta().also { copy ->
        copy.displayName = displayName
        modifiers.forEach { (attribute, list) -> copy.modifiers[attribute] = list.toMutableList() }
    }
}

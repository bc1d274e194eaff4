// Stand-in for the Paper server's org.bukkit.inventory: item stacks, recipes, equipment and
// inventories.
package org.bukkit.inventory

import org.bukkit.Keyed
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.Tag
import org.bukkit.inventory.meta.ItemMeta

class ItemStack(val type: Material, var amount: Int = 1) {
    /**
     * The same meta object is returned each time, so edits apply without setting it back, unlike
     * Bukkit, which hands out a copy.
     */
    var itemMeta = ItemMeta()

    fun editMeta(edit: (ItemMeta) -> Unit): Boolean {
        edit(itemMeta)
        return true
    }

    fun clone() = ItemStack(type, amount).also { it.itemMeta = itemMeta.clone() }
}

enum class EquipmentSlot { HAND, HEAD, CHEST, LEGS, FEET }

/** Armour in the game's order: boots, leggings, chestplate, helmet. */
open class EntityEquipment {
    private var mainHand = ItemStack(Material.AIR)
    var armorContents = arrayOfNulls<ItemStack>(4)
    val itemInMainHand get() = mainHand

    fun setItemInMainHand(item: ItemStack) {
        mainHand = item
    }
}

class PlayerInventory : EntityEquipment()

class Inventory {
    val contents = mutableListOf<ItemStack>()

    /**
     * Appends without merging stacks or any size limit and returns a Boolean, unlike Bukkit, which
     * returns the leftovers.
     */
    fun addItem(vararg items: ItemStack) = contents.addAll(items)

    /** Takes each item's amount from the stacks of its type, dropping stacks that run empty. */
    fun removeItem(vararg items: ItemStack) {
        for (item in items) {
            var left = item.amount
            for (stack in contents.filter { it.type == item.type }) {
                val taken = minOf(left, stack.amount)
                stack.amount -= taken
                left -= taken
            }
        }
        contents.removeAll { it.amount == 0 }
    }
}

class SmithingInventory(val recipe: Recipe?, var result: ItemStack?)

interface Recipe {
    val result: ItemStack
}

interface RecipeChoice {
    class MaterialChoice(val choices: List<Material>) : RecipeChoice {
        constructor(vararg choices: Material) : this(choices.toList())
        constructor(tag: Tag) : this(tag.values.toList())
    }
}

class ShapedRecipe(override val key: NamespacedKey, override val result: ItemStack) : Recipe, Keyed {
    var shape = listOf<String>()
    val choiceMap = HashMap<Char, RecipeChoice>()

    fun shape(vararg rows: String): ShapedRecipe {
        shape = rows.toList()
        return this
    }

    fun setIngredient(key: Char, ingredient: Material) = setIngredient(key, RecipeChoice.MaterialChoice(ingredient))

    fun setIngredient(key: Char, ingredient: RecipeChoice): ShapedRecipe {
        choiceMap[key] = ingredient
        return this
    }
}

class SmithingRecipe(override val key: NamespacedKey, override val result: ItemStack, val base: RecipeChoice, val addition: RecipeChoice) : Recipe, Keyed

/*
 * Blocks changes to the gazebo's saved box while the plugin's protection setting is on. The area
 * is the box in the first loaded world, widened on x and z by the configured slack. Each handler
 * asks one of two questions. guards is the plain area test, used where no player causes the
 * change: dispensers, pistons, explosions and burning. protects adds the creative-mode exemption
 * for an acting entity. All state comes from the plugin on each call, so a rebuilt gazebo is
 * guarded at once.
 */
package com.branevia.spawngazebo.paper;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

/**
 * Keeps the gazebo as it was built: breaking, placing, burning, pouring, piston moves and explosions are
 * stopped inside the guarded area. Players in creative mode are exempt, so admin building still works.
 */
final class GazeboGuard implements Listener {
    /**
     * Read on every check for the saved box, the protection switch and the radius. Nothing is
     * cached here.
     */
    private final SpawnGazeboPlugin plugin;

    GazeboGuard(SpawnGazeboPlugin plugin) { this.plugin = plugin; }

    /** Whether this block lies in the gazebo's saved box, widened horizontally by however far the configured
     * protected radius goes beyond the minimum. */
    boolean guards(Block block) {
        int[] box = plugin.savedBox();
        // There is no box before a gazebo is built, so nothing is guarded then. Blocks in any
        // world other than the first loaded world are never guarded.
        if (box == null || !plugin.protectGazebo() || !block.getWorld().equals(SpawnGazeboPlugin.overworld())) return false;
        // The radius is already clamped to 7..64, so the slack is 0..57. With radius 12 the slack
        // is 5, and a box spanning x 100..114 guards x 95..119.
        int slack = Math.max(0, plugin.protectedRadius() - SpawnGazeboPlugin.MIN_RADIUS);
        // Only x and z are widened. The height stays exactly the saved box's min y..max y.
        return block.getX() >= box[0] - slack && block.getX() <= box[3] + slack
            && block.getY() >= box[1] && block.getY() <= box[4]
            && block.getZ() >= box[2] - slack && block.getZ() <= box[5] + slack;
    }

    /** Guarded blocks are kept from everyone except players in creative mode. */
    boolean protects(Entity entity, Block block) {
        // A null or non-player entity fails the instanceof test and falls through to the area
        // check. That is how ignitions with no player are still judged.
        if (entity instanceof Player player && player.getGameMode() == org.bukkit.GameMode.CREATIVE) return false;
        return guards(block);
    }

    @org.bukkit.event.EventHandler(ignoreCancelled = true)
    public void onBreak(org.bukkit.event.block.BlockBreakEvent event) {
        // Decorated pots may be broken anywhere.
        if (event.getBlock().getType() != org.bukkit.Material.DECORATED_POT && protects(event.getPlayer(), event.getBlock())) event.setCancelled(true);
    }

    @org.bukkit.event.EventHandler(ignoreCancelled = true)
    public void onPlace(org.bukkit.event.block.BlockPlaceEvent event) {
        // The clicked position is checked first. The multi-place loop below only adds the other
        // blocks of the same placement.
        if (protects(event.getPlayer(), event.getBlock())) { event.setCancelled(true); return; }
        // Multi-block placements (beds, doors) report every replaced block; check them all.
        if (event instanceof org.bukkit.event.block.BlockMultiPlaceEvent multi)
            for (org.bukkit.block.BlockState replaced : multi.getReplacedBlockStates())
                if (protects(event.getPlayer(), replaced.getBlock())) { event.setCancelled(true); return; }
    }

    @org.bukkit.event.EventHandler(ignoreCancelled = true)
    public void onBucket(org.bukkit.event.player.PlayerBucketEmptyEvent event) {
        // The event's block is the position the liquid would be poured into.
        if (protects(event.getPlayer(), event.getBlock())) event.setCancelled(true);
    }

    /** A dispenser emptying a liquid bucket into the guarded area is stopped; no player is involved, so there
     * is no creative exemption. */
    @org.bukkit.event.EventHandler(ignoreCancelled = true)
    public void onDispense(org.bukkit.event.block.BlockDispenseEvent event) {
        org.bukkit.inventory.ItemStack item = event.getItem();
        boolean liquid = item.getType() == org.bukkit.Material.WATER_BUCKET
            || item.getType() == org.bukkit.Material.LAVA_BUCKET
            || item.getType() == org.bukkit.Material.POWDER_SNOW_BUCKET;
        // Only block data with a facing gives a target. The liquid lands in the block in front of
        // the dispenser, so that block is tested rather than the dispenser itself.
        if (liquid && event.getBlock().getBlockData() instanceof org.bukkit.block.data.Directional facing
                && guards(event.getBlock().getRelative(facing.getFacing()))) event.setCancelled(true);
    }

    /** Axes, shovels and hoes may not strip, flatten or till guarded blocks. Block entities, flower pots and
     * wooden stairs still take the click. */
    @org.bukkit.event.EventHandler(ignoreCancelled = true)
    public void onUseBlock(org.bukkit.event.player.PlayerInteractEvent event) {
        // Only right clicks on a real block can strip, flatten or till.
        if (event.getAction() != org.bukkit.event.block.Action.RIGHT_CLICK_BLOCK || event.getClickedBlock() == null) return;
        if (event.getItem() == null) return;
        org.bukkit.Material tool = event.getItem().getType();
        boolean reshapes = org.bukkit.Tag.ITEMS_AXES.isTagged(tool) || org.bukkit.Tag.ITEMS_SHOVELS.isTagged(tool)
            || org.bukkit.Tag.ITEMS_HOES.isTagged(tool);
        Block block = event.getClickedBlock();
        if (!reshapes || !protects(event.getPlayer(), block)) return;
        boolean harmless = block.getState() instanceof org.bukkit.block.TileState
            || org.bukkit.Tag.FLOWER_POTS.isTagged(block.getType())
            || org.bukkit.Tag.WOODEN_STAIRS.isTagged(block.getType());
        // Denying both the block use and the item use stops the tool's effect. Blocks judged
        // harmless are left untouched, so opening a container still works.
        if (!harmless) { event.setUseInteractedBlock(org.bukkit.event.Event.Result.DENY); event.setUseItemInHand(org.bukkit.event.Event.Result.DENY); }
    }

    /** Pistons may not move blocks into, out of or within the guarded area. */
    @org.bukkit.event.EventHandler(ignoreCancelled = true)
    public void onPistonExtend(org.bukkit.event.block.BlockPistonExtendEvent event) {
        // The block just in front of the piston is tested first. Extending into the area can push
        // or crush even when the piston moves no blocks.
        if (guards(event.getBlock().getRelative(event.getDirection()))) { event.setCancelled(true); return; }
        // Each moved block is checked at its current spot and one step along the push direction. A
        // move out of, into or inside the area is caught either way.
        for (org.bukkit.block.Block moved : event.getBlocks())
            if (guards(moved) || guards(moved.getRelative(event.getDirection()))) { event.setCancelled(true); return; }
    }

    @org.bukkit.event.EventHandler(ignoreCancelled = true)
    public void onPistonRetract(org.bukkit.event.block.BlockPistonRetractEvent event) {
        // A retract that pulls no blocks is never cancelled. Only pulled blocks are checked, at
        // their current spot and one step along the event's direction.
        for (org.bukkit.block.Block moved : event.getBlocks())
            if (guards(moved) || guards(moved.getRelative(event.getDirection()))) { event.setCancelled(true); return; }
    }

    /**
     * Guarded blocks are taken out of the blast list, so the rest of the explosion still breaks
     * blocks outside the area. There is no creative exemption.
     */
    @org.bukkit.event.EventHandler(ignoreCancelled = true)
    public void onExplode(org.bukkit.event.entity.EntityExplodeEvent event) { event.blockList().removeIf(this::guards); }

    @org.bukkit.event.EventHandler(ignoreCancelled = true)
    public void onBlockExplode(org.bukkit.event.block.BlockExplodeEvent event) { event.blockList().removeIf(this::guards); }

    @org.bukkit.event.EventHandler(ignoreCancelled = true)
    public void onBurn(org.bukkit.event.block.BlockBurnEvent event) {
        // Fire spread has no actor, so only the area test applies.
        if (guards(event.getBlock())) event.setCancelled(true);
    }

    @org.bukkit.event.EventHandler(ignoreCancelled = true)
    public void onIgnite(org.bukkit.event.block.BlockIgniteEvent event) {
        // For lightning, lava or spread there is no player. protects then reduces to the area
        // test.
        if (protects(event.getPlayer(), event.getBlock())) event.setCancelled(true);
    }
}

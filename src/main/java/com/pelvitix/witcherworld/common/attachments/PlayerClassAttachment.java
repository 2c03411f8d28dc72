/*
 * Holds a player's class, race, skill-tree and mutagen state as a NeoForge data attachment, saves
 * it to NBT and sends it to clients. Twelve tree slots hold equipped abilities, and four mutagen
 * slots each take a multiplier from three of those tree slots. Any change to the tree or to a
 * mutagen reaches the player through refreshMutagenPassives, which removes each mutagen's
 * attribute modifiers on the server and applies them again. serializeNBT and deserializeNBT write
 * and read one flat compound keyed by ability ids, and Serializer connects them to the attachment
 * system. The nested EventHandler ticks the class, carries data over when the player entity is
 * cloned, and on login, respawn and dimension change broadcasts the tag and reapplies medallion
 * modifiers, race perks, ability events and mutagen passives.
 */
package com.pelvitix.witcherworld.common.attachments;

import com.pelvitix.bjornlib.BjornLibImpl;
import com.pelvitix.bjornlib.ability.Ability;
import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.bjornlib.capability.IPlayerAbilities;
import com.pelvitix.witcherworld.common.classes.WitcherClass;
import com.pelvitix.witcherworld.common.item.MedallionItem;
import com.pelvitix.witcherworld.common.item.MutagenItem;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.classes.AbstractPlayerClass;
import com.pelvitix.witcherworld.core.networking.UpdatePlayerAbilitiesPacket;
import com.pelvitix.witcherworld.core.races.AbstractPlayerRace;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerRaceRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.attachment.IAttachmentSerializer;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;

public class PlayerClassAttachment implements INBTSerializable<CompoundTag>, IPlayerAbilities {

    public static List<Ability> defaultActives = new ArrayList(Arrays.asList(
            AbilityType.EMPTY.createAbility(null, 0),
            AbilityType.EMPTY.createAbility(null, 0),
            AbilityType.EMPTY.createAbility(null, 0),
            AbilityType.EMPTY.createAbility(null, 0),
            AbilityType.EMPTY.createAbility(null, 0),
            AbilityType.EMPTY.createAbility(null, 0),
            AbilityType.EMPTY.createAbility(null, 0),
            AbilityType.EMPTY.createAbility(null, 0),
            AbilityType.EMPTY.createAbility(null, 0),
            AbilityType.EMPTY.createAbility(null, 0),
            AbilityType.EMPTY.createAbility(null, 0),
            AbilityType.EMPTY.createAbility(null, 0)));
    /**
     * Template of four empty stacks; callers copy it into a new ArrayList whenever activeMutagens
     * must be reset, so this shared list itself is never handed out.
     */
    private static List<ItemStack> defaultActiveMutagens = new ArrayList(Arrays.asList(

            ItemStack.EMPTY,
            ItemStack.EMPTY,
            ItemStack.EMPTY,
            ItemStack.EMPTY));

    private AbstractPlayerClass activeClass = PlayerClassRegistry.EMPTY;
    private AbstractPlayerClass selectedClass = PlayerClassRegistry.EMPTY;
    private AbstractPlayerRace selectedRace = PlayerRaceRegistry.EMPTY;
    /**
     * Twelve equipped tree slots, always kept at twelve entries: removals put an EMPTY ability in
     * the slot instead of shrinking the list. Index i belongs to mutagen slot i / 3 in
     * getMutagenMultiplier, and deserializeNBT probes only indices 0 to 11.
     */
    private List<Ability> treeAbilities = new ArrayList(Arrays.asList(
            AbilityType.EMPTY.createAbility(null, 0),
            AbilityType.EMPTY.createAbility(null, 0),
            AbilityType.EMPTY.createAbility(null, 0),
            AbilityType.EMPTY.createAbility(null, 0),
            AbilityType.EMPTY.createAbility(null, 0),
            AbilityType.EMPTY.createAbility(null, 0),
            AbilityType.EMPTY.createAbility(null, 0),
            AbilityType.EMPTY.createAbility(null, 0),
            AbilityType.EMPTY.createAbility(null, 0),
            AbilityType.EMPTY.createAbility(null, 0),
            AbilityType.EMPTY.createAbility(null, 0),
            AbilityType.EMPTY.createAbility(null, 0)));

    /**
     * One stack per mutagen slot, empty when unused; ItemStack.EMPTY entries keep the indices
     * valid for set and get.
     */
    private List<ItemStack> activeMutagens = new ArrayList(Arrays.asList(

            ItemStack.EMPTY,
            ItemStack.EMPTY,
            ItemStack.EMPTY,
            ItemStack.EMPTY));

    /**
     * Appended after the tree abilities in getAllAbilities and carried over by copyFrom.
     */
    private List<Ability> classAbilities = new ArrayList<>();
    private List<Ability> unlockedAbilities = new ArrayList<>();
    /**
     * Saved under the "selectedAb" key and looked up again in the ability registry on load.
     */
    private AbilityType selectedAbility = AbilityType.EMPTY;

    private final Player player;

    /**
     * The holder is cast straight to Player, so building this for any other holder type throws
     * ClassCastException; Serializer.read checks the type first.
     */
    public PlayerClassAttachment(IAttachmentHolder player) {
        activeClass = PlayerClassRegistry.EMPTY;
        selectedClass = PlayerClassRegistry.EMPTY;
        selectedRace = PlayerRaceRegistry.EMPTY;
        this.player = (Player) player;
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag nbt = new CompoundTag();
        nbt.putString("activeClass", activeClass.getId().toString());
        // The class writes its own data into the same compound, so its key names share one
        // namespace with the ability ids written below.
        activeClass.saveData(nbt);
        nbt.putString("selectedClass", selectedClass.getId().toString());
        if (selectedRace == null)
            selectedRace = PlayerRaceRegistry.EMPTY;
        nbt.putString("selectedRace", selectedRace.getId().toString());
        selectedRace.saveData(nbt);
        nbt.putString("selectedAb", selectedAbility.getId().toString());
        // Each unlocked ability is stored under its bare type id, so two unlocked abilities of one
        // type share one key and the later one is the one kept.
        if (!unlockedAbilities.isEmpty())
            for (Ability ab : unlockedAbilities) {
                CompoundTag info = new CompoundTag();
                ab.writeTag(info);
                nbt.put(ab.type.getId().toString(), info);
            }
        int index = 0;
        // Tree slots get the suffix ".active_" plus the slot index, e.g. a type in slot 5 lands
        // under its id followed by ".active_5", which keeps them apart from the unlocked keys.
        for (Ability ab : treeAbilities) {
            CompoundTag info = new CompoundTag();
            ab.writeTag(info);
            nbt.put(ab.type.getId().toString() + ".active_" + index, info);
            index++;
        }
        // OPTIONAL_CODEC accepts empty stacks, so free slots keep their places in the encoded
        // list; if encoding fails, the key is just not written.
        ItemStack.OPTIONAL_CODEC.listOf().encodeStart(NbtOps.INSTANCE, activeMutagens).result().ifPresent(tag -> nbt.put("activeMutagens", tag));
        return nbt;
    }

    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag compoundTag) {
        // Only the unlocked list is cleared; tree slots that have no key in the tag keep whatever
        // they held before the load.
        unlockedAbilities.clear();
        try {
            // Clones the registered class so readData fills an instance for this player alone; the
            // clone is what later reads and writes the class data.
            activeClass = PlayerClassRegistry.getClass(ResourceLocation.parse((compoundTag.getString("activeClass")))).clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
        activeClass.readData(compoundTag);

        // When a class is active, selectedClass becomes that same object; the stored
        // "selectedClass" value is read only while the active class is EMPTY.
        if (activeClass.getId().equals(PlayerClassRegistry.EMPTY.getId())) {
            selectedClass = PlayerClassRegistry.getClass(ResourceLocation.parse((compoundTag.getString("selectedClass"))));
        } else {
            selectedClass = activeClass;
        }

        try {
            selectedRace = PlayerRaceRegistry.getRace(ResourceLocation.parse((compoundTag.getString("selectedRace")))).clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }

        if (selectedRace != null)
            selectedRace.readData(compoundTag);

        selectedAbility = BjornLibImpl.INSTANCE.getAbilityRegistry().get(ResourceLocation.parse(compoundTag.getString("selectedAb")));

        // Instead of walking the tag's keys, every registered ability type is probed for its
        // unlocked key and for each of the twelve tree-slot keys, so entries whose type is no
        // longer registered are skipped.
        BjornLibImpl.INSTANCE.getAbilityRegistry().forEach(ab -> {
            if (compoundTag.contains(ab.getId().toString())) {
                CompoundTag inbt = compoundTag.getCompound(ab.getId().toString());
                Ability a = ab.createAbility(player, 0);
                a.readTag(inbt);
                unlockedAbilities.add(a);
            }
            for (int i = 0; i < 12; i++)
                if (compoundTag.contains(ab.getId().toString() + ".active_" + i)) {
                    CompoundTag inbt = compoundTag.getCompound(ab.getId().toString() + ".active_" + i);
                    Ability a = ab.createAbility(player, 0);
                    a.readTag(inbt);
                    treeAbilities.set(i, a);
                }

        });

        // Carrega os mutagênicos se existirem
        if (compoundTag.contains("activeMutagens")) {
            // Wrapping the parsed list in a new ArrayList gives a list that activeMutagen and
            // deactiveMutagen can change with set; getOrThrow makes a malformed list fail the
            // whole load.
            activeMutagens = new ArrayList<>(ItemStack.OPTIONAL_CODEC.listOf()
                    .parse(NbtOps.INSTANCE, compoundTag.get("activeMutagens"))
                    .getOrThrow());
        } else {
            activeMutagens = new ArrayList<>(defaultActiveMutagens);
        }
    }

    /**
     * Returns the live unlocked list, so changes made by the caller change this attachment's
     * state.
     */
    @NotNull
    public List<Ability> getRoots() {
        return unlockedAbilities;
    }

    public List<Ability> getTreeAbilities() {
        return treeAbilities;
    }

    public List<Ability> getUnlockedAbilities() {
        return unlockedAbilities;
    }

    public void setActiveClass(AbstractPlayerClass activeClass) {
        this.activeClass = activeClass;
    }

    public void setSelectedClass(AbstractPlayerClass selectedClass) {
        this.selectedClass = selectedClass;
    }

    public AbstractPlayerRace getSelectedRace() {
        return selectedRace;
    }

    /**
     * Puts back four empty slots if the list is empty, so callers indexing 0 to 3 do not fail
     * right after a reset.
     */
    public List<ItemStack> getActiveMutagens() {
        if (activeMutagens.isEmpty())
            activeMutagens = new ArrayList<>(defaultActiveMutagens);
        return activeMutagens;
    }

    // Refreshes all mutagen-based passives
    public void refreshMutagenPassives() {
        // Reads the attachment registered on the player for its active class but walks this
        // instance's own mutagen list; nothing happens on the client.
        PlayerClassAttachment playerClass = getPlayer().getData(AttachmentsRegistry.PLAYER_CLASS);
        if (playerClass != null && !player.level().isClientSide) {
            for (int i = 0; i < activeMutagens.size(); i++) {
                ItemStack stack = activeMutagens.get(i);
                // Removing before applying keeps one set of modifiers per slot while the
                // multiplier changes, e.g. moving from 1.0 to 1.2 after a matching tree ability is
                // equipped.
                if (stack.getItem() instanceof MutagenItem mutagenItem) {
                    // Remove old modifiers
                    mutagenItem.removeMutagenModifiers(player, i, playerClass.getActiveClass().getAttributesFromMutagen(mutagenItem.getMutagenType()));

                    // Reapply with new multiplier
                    float multiplier = getMutagenMultiplier(i, mutagenItem.getMutagenType());
                    List<MutagenItem.MutagenBonus> classBonuses = playerClass.getActiveClass().getAttributesFromMutagen(mutagenItem.getMutagenType());
                    mutagenItem.applyMutagenModifiers(player, i, classBonuses, multiplier);
                }
            }
        }
    }

    /**
     * Modifiers are applied only on the server, using the multiplier the tree gives at this
     * moment, but the stack is stored on both sides so client and server lists agree.
     */
    public void activeMutagen(ItemStack mutagen, int slotId) {
        if (!getPlayer().level().isClientSide && mutagen.getItem() instanceof MutagenItem mutagenItem) {
            // Aplica os modificadores de atributo
            float multiplier = getMutagenMultiplier(slotId, mutagenItem.getMutagenType());
            mutagenItem.applyMutagenModifiers(getPlayer(), slotId, getActiveClass().getAttributesFromMutagen(mutagenItem.getMutagenType()), multiplier);
        }

        activeMutagens.set(slotId, mutagen);
    }

    public void deactiveMutagen(ItemStack mutagen, int slotId) {
        try {
            // Turns any other list type into an ArrayList, or rebuilds four empty slots when the
            // list is null, so the set call below can change it.
            if (activeMutagens == null || !(activeMutagens instanceof ArrayList)) {
                if (activeMutagens != null) {
                    activeMutagens = new ArrayList<>(activeMutagens);
                } else {
                    activeMutagens = new ArrayList<>(Arrays.asList(
                            ItemStack.EMPTY,
                            ItemStack.EMPTY,
                            ItemStack.EMPTY,
                            ItemStack.EMPTY));
                }
            }

            // Garante que o índice é válido
            while (activeMutagens.size() <= slotId) {
                activeMutagens.add(ItemStack.EMPTY);
            }

            ItemStack current = activeMutagens.get(slotId);
            // The modifiers removed are those of the stack already in the slot, worked out from
            // the active class's bonuses for its mutagen type; the new stack is only stored, not
            // applied.
            if (!player.level().isClientSide && current.getItem() instanceof MutagenItem mutagenItem) {
                AbstractPlayerClass activeClass = getActiveClass();
                if (activeClass != null) {
                    List<MutagenItem.MutagenBonus> bonuses = activeClass.getAttributesFromMutagen(mutagenItem.getMutagenType());
                    mutagenItem.removeMutagenModifiers(player, slotId, bonuses);
                }
            }

            // Define o novo mutagênico
            activeMutagens.set(slotId, mutagen);
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the caller is never told that the slot
            // was left unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Mutagen slot s is tied to tree slots 3s to 3s+2, and each one holding a WitcherAbilityType
     * of the same mutagen type adds 0.2 to the base 1.0. Example: slot 1 checks indices 3, 4 and
     * 5; if two of them match, the result is 1.4, and the highest possible value is 1.6.
     */
    public float getMutagenMultiplier(int mutagenSlot, WitcherAbilityType.MutagenType type) {
        float bonus = 1.0F;
        int startAbility = mutagenSlot * 3;
        int endAbility = startAbility + 2;

        for (int i = startAbility; i <= endAbility; i++) {
            // Keeps the loop in range if the tree list was replaced by a shorter one through
            // setTreeActives or copyFrom.
            if (i < treeAbilities.size()) {
                Ability ability = treeAbilities.get(i);
                if (ability.type != AbilityType.EMPTY) {
                    if (ability.type instanceof WitcherAbilityType witcherAbilityType) {
                        if (witcherAbilityType.mutagenType == type) {
                            bonus += 0.2f;
                        }
                    }
                }
            }
        }

        return bonus;
    }

    /**
     * Resets to four empty stacks when the list is empty; an index outside the list still throws.
     */
    public ItemStack getActiveMutagen(int i) {
        if (activeMutagens.isEmpty())
            activeMutagens = new ArrayList<>(defaultActiveMutagens);
        return activeMutagens.get(i);
    }

    /**
     * Perks of the old race are removed before the new race applies its own, and null becomes the
     * EMPTY race, so the field never ends up null through this setter.
     */
    public void setSelectedRace(AbstractPlayerRace selectedRace) {
        if (this.selectedRace != null) {
            this.selectedRace.removeRacePerks(player);
        }
        this.selectedRace = selectedRace == null ? PlayerRaceRegistry.EMPTY : selectedRace;
        this.selectedRace.applyRacePerks(player);
    }

    public AbilityType getSelectedAbility() {
        return selectedAbility;
    }

    public void setSelectedAbility(AbilityType selectedAbility) {
        this.selectedAbility = selectedAbility;
    }

    @Override
    public @NotNull List<Ability> getAllAbilities() {
        List<Ability> all = new ArrayList<Ability>();
        all.addAll(treeAbilities);
        all.addAll(classAbilities);

        return all;
    }

    @Override
    public void setCurrentAbility(Ability a) {

    }

    @Override
    public Ability getCurrentAbility() {
        return null;
    }

    public Player getPlayer() {
        return player;
    }

    public AbstractPlayerClass getActiveClass() {
        return activeClass;
    }

    public AbstractPlayerClass getSelectedClass() {
        return selectedClass;
    }

    public List<Ability> getClassAbilities() {
        return classAbilities;
    }

    /**
     * The ability is made with maxLvl and its level is then raised by one from whatever
     * createAbility set, before it goes into the unlocked list.
     */
    public void addAbility(AbilityType ab, int maxLvl) {
        Ability e = ab.createAbility(player, maxLvl);
        e.level++;
        unlockedAbilities.add(e);

    }

    /**
     * Abilities match by type name, not id; matching tree slots are overwritten with an EMPTY
     * ability so the twelve-slot layout stays intact.
     */
    public void removeAbility(AbilityType ab) {
        ab.createAbility(player, 0);
        for (int i = 0; i < unlockedAbilities.size(); i++) {
            if (unlockedAbilities.get(i).type.getName().equals(ab.getName()))
                unlockedAbilities.remove(i);

        }
        for (int i = 0; i < treeAbilities.size(); i++) {
            if (treeAbilities.get(i).type.getName().equals(ab.getName())) {
                treeAbilities.set(i, AbilityType.EMPTY.createAbility(null, 0));
            }
        }

    }

    @Override
    public void copyFrom(@NotNull IPlayerAbilities other) {
        if (other == null)
            return;

        if (other instanceof PlayerClassAttachment attachment) {
            this.activeClass = attachment.getActiveClass();
            this.selectedClass = attachment.getSelectedClass();
            this.treeAbilities = attachment.getTreeAbilities();
            this.unlockedAbilities = attachment.getUnlockedAbilities();
            this.classAbilities = attachment.getClassAbilities();
            this.activeMutagens = attachment.getActiveMutagens();
        }
    }

    /**
     * Fires the ADD event for the new ability and then refreshes mutagen passives, because the
     * ability may change a slot's multiplier.
     */
    public void activeAbility(Ability ab, int slotId) {
        treeAbilities.set(slotId, ab);
        BjornLibImpl.INSTANCE.fireAbilityEvent(getPlayer(), getPlayer().getData(AttachmentsRegistry.PLAYER_CLASS), ab.type, BjornLibImpl.SkillEvent.ADD);
        refreshMutagenPassives();
    }

    /**
     * The REMOVE event must fire before the slot is overwritten, because it reads the type of the
     * ability that is leaving; the refresh then recomputes multipliers without it.
     */
    public void deactiveAbility(Ability abto, int slotId) {
        BjornLibImpl.INSTANCE.fireAbilityEvent(getPlayer(), getPlayer().getData(AttachmentsRegistry.PLAYER_CLASS), getTreeAbility(slotId).type, BjornLibImpl.SkillEvent.REMOVE);
        treeAbilities.set(slotId, abto);
        refreshMutagenPassives();
    }

    public Ability getTreeAbility(int i) {
        return treeAbilities.get(i);
    }

    /**
     * Stores the given list itself; it should hold twelve entries, because slot-indexed calls and
     * serialization assume that size.
     */
    public void setTreeActives(List<Ability> a) {
        this.treeAbilities = a;
    }

    public void setAbilities(List<Ability> a) {
        this.unlockedAbilities = a;
    }

    @Override
    public <T extends Ability> Optional<T> getAbility(AbilityType type) {
        if (type == null)
            return Optional.empty();
        for (Ability ab : getTreeAbilities()) {
            if (ab.type.getId().equals(type.getId()))
                return Optional.of((T) ab);

        }

        return Optional.empty();
    }

    /**
     * Same search as getAbility, but over unlocked abilities instead of equipped ones.
     */
    public <T extends Ability> Optional<T> getUnlockedAbility(AbilityType type) {
        if (type == null)
            return Optional.empty();
        for (Ability ab : getUnlockedAbilities()) {
            if (ab.type.getId().equals(type.getId()))
                return Optional.of((T) ab);

        }

        return Optional.empty();
    }

    public static class Serializer implements IAttachmentSerializer<CompoundTag, PlayerClassAttachment> {

        @Override
        public @NotNull PlayerClassAttachment read(@NotNull IAttachmentHolder holder, @NotNull CompoundTag tag, HolderLookup.@NotNull Provider provider) {
            if (holder instanceof Player player) {
                var vampiric = new PlayerClassAttachment(player);
                vampiric.deserializeNBT(provider, tag);
                return vampiric;
            }
            throw new IllegalArgumentException("Holder is not a player");
        }

        @Override
        public CompoundTag write(PlayerClassAttachment attachment, HolderLookup.@NotNull Provider provider) {
            return attachment.serializeNBT(provider);
        }
    }

    @EventBusSubscriber(modid = "witcherworld")
    private static class EventHandler {

        @SubscribeEvent()
        public static void playerTick(PlayerTickEvent.Pre event) {
            PlayerClassAttachment attachment = event.getEntity().getData(AttachmentsRegistry.PLAYER_CLASS);
            attachment.getActiveClass().tick(event.getEntity());
        }

        @SubscribeEvent
        public static void playerClone(PlayerEvent.Clone event) {
            var oldPlayer = event.getOriginal();
            // Revives the original entity and then reads its attachment, which copyFrom passes by
            // reference into the new player's attachment.
            oldPlayer.revive();

            // Carrega os dados do jogador
            PlayerClassAttachment old = oldPlayer.getData(AttachmentsRegistry.PLAYER_CLASS);
            PlayerClassAttachment newdata = event.getEntity().getData(AttachmentsRegistry.PLAYER_CLASS);
            newdata.copyFrom(old);
        }

        @SubscribeEvent
        public static void playerJoin(PlayerEvent.PlayerLoggedInEvent event) {
            PlayerClassAttachment attachment = event.getEntity().getData(AttachmentsRegistry.PLAYER_CLASS);
            if (event.getEntity() instanceof Player) {
                // Only the server broadcasts; the packet carries the full serialized tag together
                // with the entity id, so each client can update its copy for that player.
                if (!event.getEntity().level().isClientSide)
                    PacketDistributor.sendToAllPlayers(
                            new UpdatePlayerAbilitiesPacket(attachment.serializeNBT(((ServerPlayer) event.getEntity()).registryAccess()), ((ServerPlayer) event.getEntity()).getId()));
            }
            if (attachment.getActiveClass() instanceof WitcherClass witcherClass)
                if (!witcherClass.getMedallionSlot().isEmpty() && !event.getEntity().level().isClientSide)
                    if (witcherClass.getMedallionSlot().getItem() instanceof MedallionItem medallionItem)
                        for (Map.Entry<Holder<Attribute>, AttributeModifier> map : MedallionItem.getMedallionAttributes(witcherClass.getMedallionSlot()).entrySet()) {
                            // Checks for the modifier id first, so logging in again does not add
                            // the same medallion modifier twice.
                            if (!event.getEntity().getAttribute(map.getKey()).hasModifier(map.getValue().id()))
                                event.getEntity().getAttribute(map.getKey()).addPermanentModifier(map.getValue());
                        }

            // Race perks, tree ability ADD events (placeholder slots included) and mutagen
            // passives are applied again, so their effects match the restored data.
            if (attachment.getSelectedRace() != null)
                attachment.getSelectedRace().applyRacePerks(event.getEntity());
            for (Ability a : attachment.treeAbilities)
                BjornLibImpl.INSTANCE.fireAbilityEvent(event.getEntity(), attachment, a.type, BjornLibImpl.SkillEvent.ADD);

            attachment.refreshMutagenPassives();
        }

        @SubscribeEvent
        public static void playerRespawn(PlayerEvent.PlayerRespawnEvent event) {
            PlayerClassAttachment attachment = event.getEntity().getData(AttachmentsRegistry.PLAYER_CLASS);
            if (event.getEntity() instanceof ServerPlayer player)
                if (!event.getEntity().level().isClientSide) {
                    if (event.getEntity().getData(AttachmentsRegistry.PLAYER_CLASS).getActiveClass() instanceof WitcherClass witcherClass) {
                        // Toxicity goes back to zero on respawn, before the state is sent to all
                        // players.
                        witcherClass.setToxicity(0.0F);
                    }
                    PacketDistributor.sendToAllPlayers(
                            new UpdatePlayerAbilitiesPacket(attachment.serializeNBT(((ServerPlayer) event.getEntity()).registryAccess()), ((ServerPlayer) event.getEntity()).getId()));
                }
            // Medallion modifiers, race perks, ability events and mutagen passives are restored
            // exactly as on login.
            if (attachment.getActiveClass() instanceof WitcherClass witcherClass)
                if (!witcherClass.getMedallionSlot().isEmpty() && !event.getEntity().level().isClientSide)
                    if (witcherClass.getMedallionSlot().getItem() instanceof MedallionItem medallionItem)
                        for (Map.Entry<Holder<Attribute>, AttributeModifier> map : MedallionItem.getMedallionAttributes(witcherClass.getMedallionSlot()).entrySet()) {
                            if (!event.getEntity().getAttribute(map.getKey()).hasModifier(map.getValue().id()))
                                event.getEntity().getAttribute(map.getKey()).addPermanentModifier(map.getValue());
                        }

            if (attachment.getSelectedRace() != null)
                attachment.getSelectedRace().applyRacePerks(event.getEntity());
            for (Ability a : attachment.treeAbilities)
                BjornLibImpl.INSTANCE.fireAbilityEvent(event.getEntity(), attachment, a.type, BjornLibImpl.SkillEvent.ADD);

            attachment.refreshMutagenPassives();
        }

        @SubscribeEvent()
        public static void onPlayerStartTrackingEvent(PlayerEvent.StartTracking event) {
            // Only tracked players carry this attachment, so every other tracked entity is
            // ignored.
            if (!(event.getTarget() instanceof Player)) {
                return;
            }
            if (event.getEntity() instanceof ServerPlayer player)
                if (!event.getEntity().level().isClientSide) {
                    PlayerClassAttachment attachment = event.getTarget().getData(AttachmentsRegistry.PLAYER_CLASS);
                    // Sends the target's data only to the player who started tracking it, not to
                    // everyone, and then refreshes the target's mutagen passives on the server.
                    PacketDistributor.sendToPlayer(player, new UpdatePlayerAbilitiesPacket(attachment.serializeNBT(((ServerPlayer) event.getEntity()).registryAccess()), event.getTarget().getId()));

                    attachment.refreshMutagenPassives();
                }

        }

        @SubscribeEvent()
        public static void onPlayerDimChangedEvent(PlayerEvent.PlayerChangedDimensionEvent event) {
            PlayerClassAttachment attachment = event.getEntity().getData(AttachmentsRegistry.PLAYER_CLASS);
            // Follows the login path: broadcasts the state, then applies medallion modifiers, race
            // perks, ability events and mutagen passives again in the new dimension.
            if (event.getEntity() instanceof ServerPlayer)
                if (!event.getEntity().level().isClientSide)
                    PacketDistributor.sendToAllPlayers(
                            new UpdatePlayerAbilitiesPacket(attachment.serializeNBT(((ServerPlayer) event.getEntity()).registryAccess()), ((ServerPlayer) event.getEntity()).getId()));
            if (attachment.getActiveClass() instanceof WitcherClass witcherClass)
                if (!witcherClass.getMedallionSlot().isEmpty() && !event.getEntity().level().isClientSide)
                    if (witcherClass.getMedallionSlot().getItem() instanceof MedallionItem medallionItem)
                        for (Map.Entry<Holder<Attribute>, AttributeModifier> map : MedallionItem.getMedallionAttributes(witcherClass.getMedallionSlot()).entrySet()) {
                            if (!event.getEntity().getAttribute(map.getKey()).hasModifier(map.getValue().id()))
                                event.getEntity().getAttribute(map.getKey()).addPermanentModifier(map.getValue());
                        }

            if (attachment.getSelectedRace() != null)
                attachment.getSelectedRace().applyRacePerks(event.getEntity());
            for (Ability a : attachment.treeAbilities)
                BjornLibImpl.INSTANCE.fireAbilityEvent(event.getEntity(), attachment, a.type, BjornLibImpl.SkillEvent.ADD);

            attachment.refreshMutagenPassives();
        }

    }

}

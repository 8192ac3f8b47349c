package com.belsara.illegaleasymoh.networking.handlers;

import com.belsara.illegaleasymoh.Constants;
import com.belsara.illegaleasymoh.networking.ModMessages;
import com.belsara.illegaleasymoh.networking.packet.c2s.VerifyArmorEquipPacket;
import com.belsara.illegaleasymoh.networking.packet.c2s.VerifyCanHaveItemPacket;
import com.belsara.illegaleasymoh.networking.packet.c2s.VerifyHandEquipPacket;

import java.util.ArrayList;
import java.util.Date;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;

@OnlyIn(Dist.CLIENT)
public class DiscardHandler {

  static long lastCall = 0;
  static ArrayList<ItemStack> lastInventory;
  static Iterable<ItemStack> lastHands;
  static Iterable<ItemStack> lastArmorSlots;

    /**
     * Uses wall-clock time and runs only for this client's own player, the one lastCall and the
     * snapshots belong to. lastCall starts at 0, so the first tick always runs the checks.
     */
    @OnlyIn(Dist.CLIENT)
    public static void playerTick(TickEvent.PlayerTickEvent event) {
      //Checks only run once per polling interval to limit the cost of the player tick

      long timeMilli = new Date().getTime();

      if (event.player == Minecraft.m_91087_().f_91074_ && timeMilli - lastCall > Constants.POLLING_INTERVAL) {//tiem passed

        lastCall = timeMilli;
        //can get player without the ID because this event is always called on the side that executes the tick
        Player player = event.player;

        checkEnchantments(player);
        checkInventory(player);
        checkArmor(player);
        checkHands(player);
      }
    }


    private static void checkEnchantments(Player player) {
      Iterable<ItemStack> hands = player.m_6167_();
      for(ItemStack stack : hands) {
        //enchantment checks are not implemented yet
      }
    }

    private static void checkHands(Player player) {
      Iterable<ItemStack> hands = player.m_6167_();

      int index = 0;

      // When the hand collection differs from the last one seen, every stack is sent along with
      // its position in the iteration.
      if(lastHands == null || !lastHands.equals(hands)) {
        for(ItemStack item : hands) {
          // Packets go out only when this flag is set. Otherwise the check only updates its stored
          // state.
          if (player.f_19853_.f_46443_){
            ModMessages.sendToServer(new VerifyHandEquipPacket(item,index));
          }
          index++;
        }
      }
      lastHands = hands;
    }

  private static void checkArmor(Player player) {
    Iterable<ItemStack> armorSlots = player.m_6168_();

    int index = 0;

    if(lastArmorSlots == null || !lastArmorSlots.equals(armorSlots)) {
      // A new list holding the current stacks becomes the baseline for the next tick.
      lastArmorSlots = new ArrayList<ItemStack>();
      for(ItemStack item : armorSlots) {
        if (player.f_19853_.f_46443_){
          ModMessages.sendToServer(new VerifyArmorEquipPacket(item,index));
        }
        ((ArrayList<ItemStack>) lastArmorSlots).add(item);
        index++;
      }
    }
  }



  /**
   * The first call only records a baseline and sends nothing. After that, only stacks absent from
   * the previous snapshot are verified. Null stacks are skipped.
   */
  private static void checkInventory(Player player) {
    Inventory inventory = player.m_150109_();
    int size = player.m_150109_().m_6643_();

    ArrayList<ItemStack> currentInventory = new ArrayList<>();

    for (int i = 0; i < size; i++){
        ItemStack curStack = inventory.m_8020_(i);
        if (curStack != null)
          currentInventory.add(curStack);
    }

    if (lastInventory != null) {

      ArrayList<ItemStack> dif = difference(currentInventory, lastInventory);
      dif.forEach(stack -> {
        if (player.f_19853_.f_46443_){
          ModMessages.sendToServer(new VerifyCanHaveItemPacket(stack));
        }
      });


    }

    lastInventory = currentInventory;
  }
  /**
   * Returns the stacks in list1 that list2 does not contain by ItemStack.equals, in list1 order;
   * e.g. [A, B, C] minus [A, B] gives [C].
   */
  public static ArrayList<ItemStack> difference(ArrayList<ItemStack> list1, ArrayList<ItemStack> list2) {
    ArrayList<ItemStack> list = new ArrayList<>();
    for (ItemStack t : list1) {
      if(!list2.contains(t)) {
        list.add(t);
      }
    }
    return list;
  }


}

package com.belsara.illegaleasymoh.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.belsara.illegaleasymoh.IllegalEasyMoh;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Read-only view of another player's items. The lists are stored as passed, with no copy, so later
 * changes by the caller show up on the next frame.
 */
public class CheckPlayerInventoryScreen extends Screen {

    private final ResourceLocation TEXTURE = new ResourceLocation(IllegalEasyMoh.MOD_ID, "textures/gui/inventory_menu.png");
    private int topPos;
    private int leftPos;

    private int yOffset;

    private int xOffset;
    private final int imageWidth;
    private final int imageHeight;
    private final String playerName;
    /**
     * Set per slot while drawing, so it only holds the stack of the slot checked last.
     */
    private ItemStack hoveredItemStack;
    private final NonNullList<ItemStack> itemList;
    private final NonNullList<ItemStack> armorList;
    private final NonNullList<ItemStack> offhandList;
    private final ArrayList<ItemStack> curios;


    /**
     * <p>
     * Costruttore di default per la schermata di ispezione dell'inventario del giocatore
     * </p>
     * */

    public CheckPlayerInventoryScreen(NonNullList<ItemStack> items, NonNullList<ItemStack> armor, NonNullList<ItemStack> offhand, ArrayList<ItemStack> curios, String playerName){
        super(Component.m_237113_("Inventario de"));
        this.f_96546_ = true;
        // The panel is 176 by 168 pixels and is blitted from the texture's top-left corner.
        this.imageWidth = 176;
        this.imageHeight = 168;
        this.itemList = items;
        this.armorList = armor;
        this.offhandList = offhand;
        this.playerName = playerName;
        this.curios = curios;
        this.hoveredItemStack = null;
    }

    /**
     * <p>
     * Questo metodo viene chiamto all'apertura della schermata di ispezione dell'inventario del giocatore
     * </p>
     * */

    @Override
    protected void m_7856_(){
        super.m_7856_();
        // Centers the panel. All slot positions below are offsets from leftPos and topPos.
        this.leftPos = (this.f_96543_- this.imageWidth)/2;
        this.topPos = (this.f_96544_ - this.imageHeight)/2;
        // The grid's first slot sits 8 px right and 18 px down from the panel corner. The hover
        // tests use the same 8 and 18, so they line up.
        this.xOffset = this.leftPos + 8;
        this.yOffset = this.topPos + 18;
    }

    /**
     * <p>
     * Questo metodo viene chiamato ad ogni ciclo del thread grafico per disegnare l'interfaccia utente.
     * Permette di disegnare gli oggetti all'interno degli slot grazie alla PoseStack o elementi in generale come le label
     * </p>
     * @param pMouseX: posizione x del mouse
     * @param pMouseY: posizione y del mouse
     * @param pPartialTick: frazione di tick trascorsa
     * */

    public void m_6305_(PoseStack pPoseStack, int pMouseX, int pMouseY, float pPartialTick) {
        this.m_7333_(pPoseStack);
        this.renderBg(pPoseStack, pPartialTick, pMouseX, pMouseY);
        this.f_96547_.m_92889_(pPoseStack, Component.m_237115_("illegaleasymoh.gui.inspectinventory.title").m_130946_(this.playerName), this.leftPos + 6, this.topPos + 6, 4210752);

        this.renderInventoryItems(pPoseStack, pMouseX, pMouseY, pPartialTick);
        this.renderArmorItems(pPoseStack, pMouseX, pMouseY, pPartialTick);
        this.renderOffHandItems(pPoseStack, pMouseX, pMouseY, pPartialTick);
        this.renderCuriosItems(pPoseStack, pMouseX, pMouseY, pPartialTick);
    }

    /**
     * Load inventory items
     * */

    private void renderInventoryItems(PoseStack pPoseStack, int pMouseX, int pMouseY, float pPartialTick) {

        int y = 0;
        for(int i = 0; i < this.itemList.size(); i++)
        {
            // Nine columns. For example, i = 10 gives column 1, row 1, drawn at leftPos + 26,
            // topPos + 36.
            int x = i % 9;
            y = i / 9;
            int size = 18;
            // Cleared when not hovered, so only the slot under the mouse gets a tooltip.
            if(isHovering(x * size + 8, y * size + 18, size, size, pMouseX, pMouseY)){
                this.hoveredItemStack = this.itemList.get(i);
                this.renderTooltip(pPoseStack, pMouseX, pMouseY);
            }else{
                this.hoveredItemStack = null;
            }
            Minecraft.m_91087_().m_91291_().m_115203_(this.itemList.get(i), xOffset + x*size, yOffset + y*size);
        }
    }

    /**
     * Load armor items
     * */

    private void renderArmorItems(PoseStack pPoseStack, int pMouseX, int pMouseY, float pPartialTick){

        // Armor starts on grid row 5, below the main slots.
        int y1 = 5;
        int y = 0;

        // An extra 4 px drop on top of row 5 puts the first armor slot at topPos + 18 + 4 + 90 =
        // topPos + 112. The hover test includes these 4 px too.
        int armorYOffset = this.yOffset + 4;

        for(int i = 0; i < this.armorList.size(); i++){
            int x = i % 9;
            y = (i/9) + y1;
            int size = 18;

            if(isHovering(x * size + 8, y * size + 18 + 4, size, size, pMouseX, pMouseY)){
                this.hoveredItemStack = this.armorList.get(i);
                this.renderTooltip(pPoseStack, pMouseX, pMouseY);
            }else{
                this.hoveredItemStack = null;
            }

            Minecraft.m_91087_().m_91291_().m_115203_(this.armorList.get(i), xOffset + x*size, armorYOffset + y*size);
        }

    }

    /**
     * Load offhand items
     * */

    private void renderOffHandItems(PoseStack pPoseStack, int pMouseX, int pMouseY, float pPartialTick){

        // The offhand uses row 6 plus a 6 px drop: topPos + 18 + 6 + 108 = topPos + 132.
        int y1 = 6;
        int y = 0;
        int handsYOffset = this.yOffset + 6;

        for(int i = 0; i < this.offhandList.size(); i++){
            int x = i % 9;
            y = (i/9) + y1;
            int size = 18;
            if(isHovering(x * size + 8, y * size + 18 + 6, size, size, pMouseX, pMouseY)){
                this.hoveredItemStack = this.offhandList.get(i);
                this.renderTooltip(pPoseStack, pMouseX, pMouseY);
            }else{
                this.hoveredItemStack = null;
            }

            Minecraft.m_91087_().m_91291_().m_115203_(this.offhandList.get(i), xOffset + x*size, handsYOffset + y*size);
        }

    }

    /**
     * Load curios items
     * */

    private void renderCuriosItems(PoseStack pPoseStack, int pMouseX, int pMouseY, float pPartialTick){
        // Curios go in a separate 4-column grid at panel offset (98, 112).
        int curiosOffsetX = 98;
        int curiosOffsetY = 112;
        int y = 0;
        for(int i = 0; i < curios.size(); i++){
            // For example, i = 5 gives column 1, row 1, drawn at leftPos + 116, topPos + 130.
            int x = i % 4;
            y = i / 4;
            int size = 18;

            if(isHovering(x * size + curiosOffsetX, y * size + curiosOffsetY, size, size, pMouseX, pMouseY)){
                this.hoveredItemStack = this.curios.get(i);
                this.renderTooltip(pPoseStack, pMouseX, pMouseY);
            }else{
                this.hoveredItemStack = null;
            }

            Minecraft.m_91087_().m_91291_().m_115203_(this.curios.get(i), this.leftPos + curiosOffsetX + x * size, this.topPos + curiosOffsetY + y * size);
        }
    }

    protected void renderTooltip(PoseStack pPoseStack, int pX, int pY) {
        // No tooltip is drawn when no slot is hovered.
        if(this.hoveredItemStack != null){
            this.m_6057_(pPoseStack, this.hoveredItemStack, pX, pY);
        }
    }

    /**
     * <p>
     * Metodo in cui vengono impostati i parametri della texture che indica lo slot dell'inventario
     * </p>
     * @param pPartialTick: frazione di tick trascorsa
     * @param pX: posizione x del mouse
     * @param pY: posizione y del mouse
     * */

    protected void renderBg(PoseStack pPoseStack,float pPartialTick, int pX, int pY){
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, this.TEXTURE);
        // This recomputes the same values as leftPos and topPos.
        this.m_93228_(pPoseStack, (this.f_96543_- this.imageWidth)/2, (this.f_96544_ - this.imageHeight)/2, 0, 0, this.imageWidth, this.imageHeight);
    }


    @Override
    public void m_7861_()
    {
        super.m_7861_();

    }

    /**
     * <p>
     * Method to enable tooltip for item in slots
     * </p>
     * @param pX: x position of the slot
     * @param pY: y position of the slot
     * @param pWidth: width
     * @param pHeight: height
     * @param pMouseX: x position of the mouse pointer
     * @param pMouseY: y position of the mouse pointer
     * @return true if the mouse is hovering the slot pointed by pX and pY, otherwise false
     * */

    protected boolean isHovering(int pX, int pY, int pWidth, int pHeight, double pMouseX, double pMouseY)
    {
        // Converts the mouse position into coordinates relative to the panel corner, which is what
        // slot positions use.
        pMouseX -= this.leftPos;
        pMouseY -= this.topPos;
        // The box is widened by 1 px on each side. An 18 px slot at pX accepts pX - 1 through pX +
        // 18, which is 20 px.
        return pMouseX >= pX - 1 && pMouseX < pX + pWidth + 1 && pMouseY >= pY - 1 && pMouseY < pY + pHeight + 1;
    }
}

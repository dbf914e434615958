package com.velrobex.almanac.base.model.yunolunar;

/**
 * The five elements of a stem-branch index. Element ids follow the traditional order 金 0, 木 1, 水 2, 火 3, 土 4
 * (the rows of fiveelements_localisation). Stems: 甲乙 wood, 丙丁 fire, 戊己 earth, 庚辛 metal, 壬癸 water.
 * Branches: 寅卯 wood, 巳午 fire, 申酉 metal, 亥子 water, 辰戌丑未 earth. The 納音 element is read from the index itself.
 */
public class FiveElements {
    private static final int[] GAN_ELEMENT = {1, 1, 3, 3, 4, 4, 0, 0, 2, 2};
    private static final int[] ZHI_ELEMENT = {2, 4, 1, 1, 4, 3, 3, 4, 0, 0, 4, 2};

    private final int ganZhiIndex;
    private final int ganElement;
    private final int zhiElement;

    public FiveElements(int ganZhiIndex) {
        this.ganZhiIndex = ganZhiIndex;
        this.ganElement = GAN_ELEMENT[ganZhiIndex % 10];
        this.zhiElement = ZHI_ELEMENT[ganZhiIndex % 12];
    }

    public int getGanZhiIndex() {
        return ganZhiIndex;
    }

    public int getGanElement() {
        return ganElement;
    }

    public int getZhiElement() {
        return zhiElement;
    }
}

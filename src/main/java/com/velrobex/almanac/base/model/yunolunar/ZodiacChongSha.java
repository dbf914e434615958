package com.velrobex.almanac.base.model.yunolunar;

/**
 * The clash (沖) and evil direction (煞) of a branch. The clashing branch is the opposite one (+6); the two lucky
 * animals are its 三合 partners (+4, +8). 煞 lies south for 申子辰, north for 寅午戌, west for 亥卯未 and east for
 * 巳酉丑 (0 N, 2 E, 4 S, 6 W as in GodDirection). The clashed stem-branch is the day's stem +4 with the opposite
 * branch (甲子 clashes 戊午); age is the nominal age (虛歲) in the given year of a person born in that stem-branch year.
 */
public class ZodiacChongSha {
    private static final int[] SHA = {4, 2, 0, 6, 4, 2, 0, 6, 4, 2, 0, 6};

    private final int zhiIndex;
    private final int chongZodiac;
    private final int luckyZodiac1;
    private final int luckyZodiac2;
    private final int shaDirection;
    private final int chongGanZhiIndex;
    private final int age;

    public ZodiacChongSha(int zhiIndex, int yearGanZhi, int dayGanZhi) {
        this.zhiIndex = zhiIndex;
        this.chongZodiac = (zhiIndex + 6) % 12;
        this.luckyZodiac1 = (zhiIndex + 4) % 12;
        this.luckyZodiac2 = (zhiIndex + 8) % 12;
        this.shaDirection = SHA[zhiIndex];
        this.chongGanZhiIndex = BaseYunoLunar.getGanZhiIndexFromGanIndexZhiIndex((dayGanZhi % 10 + 4) % 10, chongZodiac);
        this.age = (yearGanZhi - chongGanZhiIndex + 60) % 60 + 1;
    }

    public int getZhiIndex() {
        return zhiIndex;
    }

    public int getChongZodiac() {
        return chongZodiac;
    }

    public int getLuckyZodiac1() {
        return luckyZodiac1;
    }

    public int getLuckyZodiac2() {
        return luckyZodiac2;
    }

    public int getShaDirection() {
        return shaDirection;
    }

    public int getChongGanZhiIndex() {
        return chongGanZhiIndex;
    }

    public int getAge() {
        return age;
    }
}

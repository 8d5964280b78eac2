package com.garrilix.common.bean.drama;

import java.util.List;

/** A reward video's red id (getRedId true), or an unlock's result: the open episodes (from 1) and the coins and yb it gave. */
public class DramaRedBean {
    private boolean getRedId;
    private String adEcpm;
    private String red_id;
    private List<Integer> jiShu;
    private int unlockCount;
    private String gold;
    private int yb;

    public boolean getGetRedId() { return getRedId; }
    public String getAdEcpm() { return adEcpm; }
    public String getRed_id() { return red_id; }
    public List<Integer> getJiShu() { return jiShu; }
    public int getUnlockCount() { return unlockCount; }
    public void setUnlockCount(int unlockCount) { this.unlockCount = unlockCount; }
    public String getGold() { return gold; }
    public int getYb() { return yb; }
}

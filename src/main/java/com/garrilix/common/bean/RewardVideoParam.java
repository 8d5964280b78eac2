package com.garrilix.common.bean;

/** A reward video to show: its type and the position (reward code) its RewardEvent comes back with. */
public class RewardVideoParam {
    private int position;
    private int type;

    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}

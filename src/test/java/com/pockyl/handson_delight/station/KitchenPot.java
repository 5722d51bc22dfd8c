package com.pockyl.handson_delight.station;

/** Test stand-in for the kitchen pot and its cooking state that HandsOnRemainderBridge looks up by name. */
public interface KitchenPot {
    default PotCooking handson$cooking() {
        return new PotCooking();
    }
}

final class PotCooking {
    boolean throwingOut;

    boolean here() {
        return true;
    }
}

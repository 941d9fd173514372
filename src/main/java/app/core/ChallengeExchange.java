package app.core;

/** The cloud's answer to a device's authorization challenge ({@link BeaconClient#exchangeChallenges}), read by gson. */
public class ChallengeExchange {
}

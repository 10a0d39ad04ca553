package app.reward

/**
 * Lifecycle of one rewarded ad, from loading through showing to syncing the earned credits with
 * the server.
 */
enum class RewardAdState {
    IDLE,
    LOADING,
    LOADED,
    LOAD_FAILED,
    SHOWING,
    SHOW_FAILED,
    DISMISSED,
    /** The reward was earned and the credit claim is being synced. */
    REWARD_EARNED,
    REWARD_SYNCED,
    REWARD_SYNC_FAILED
}

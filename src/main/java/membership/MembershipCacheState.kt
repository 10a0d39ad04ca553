package membership

/**
 * What the locally cached membership says about the signed-in user at launch: a fresh cache entry
 * for this user that marks them premium ([CachedPremium]) or free ([CachedFree]), or no usable
 * entry ([CacheMiss]: no user, another user, an old version or an expired entry).
 */
sealed interface MembershipCacheState

object CacheMiss : MembershipCacheState

object CachedFree : MembershipCacheState

object CachedPremium : MembershipCacheState

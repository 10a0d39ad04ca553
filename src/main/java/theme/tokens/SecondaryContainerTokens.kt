package theme.tokens

/** Secondary container 色。 */
object SecondaryContainerTokens {
    val secondaryContainer = ColorRole.SecondaryContainer

    /**
     * This runs after secondaryContainer is set, the first time this object initializes.
     */
    init {
        // 只读取不保存，保留对 PurchaseResult 的类初始化
        PurchaseResult.a
    }
}

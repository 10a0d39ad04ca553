/*
 * Size alias names mapped onto SuccessLogMessage members, directly or through an earlier alias
 * here. Aliases only reference properties declared above them, since properties initialize in
 * order and a forward reference would read a value not yet set.
 */
package theme.tokens

/** 尺寸别名。 */
object SizeAliasTokens {
    val sizeAlias01 = SuccessLogMessage.x
    val sizeAlias02 = SuccessLogMessage.e
    val sizeAlias03 = SuccessLogMessage.g
    val sizeAlias04 = SuccessLogMessage.v
    val sizeAlias05 = SuccessLogMessage.I
    val sizeAlias06 = SuccessLogMessage.m
    val sizeAlias07 = SuccessLogMessage.i
    val sizeAlias08 = SuccessLogMessage.b
    val sizeAlias09 = SuccessLogMessage.a
    val sizeAlias10 = SuccessLogMessage.E
    val sizeAlias11 = SuccessLogMessage.D
    /**
     * sizeAlias12 resolves to D, and further down, 16 resolves to K and 18 to i.
     */
    val sizeAlias12 = SizeAliasTokens.sizeAlias11
    val sizeAlias13 = SuccessLogMessage.G
    val sizeAlias14 = SuccessLogMessage.L
    val sizeAlias15 = SuccessLogMessage.K
    val sizeAlias16 = SizeAliasTokens.sizeAlias15
    val sizeAlias17 = SuccessLogMessage.N
    val sizeAlias18 = SizeAliasTokens.sizeAlias07
    val sizeAlias19 = SuccessLogMessage.y
    val sizeAlias20 = SuccessLogMessage.S
    val sizeAlias21 = SuccessLogMessage.R
    val sizeAlias22 = SizeAliasTokens.sizeAlias21
    val sizeAlias23 = SuccessLogMessage.U
    val sizeAlias24 = SuccessLogMessage.z
    val sizeAlias25 = SuccessLogMessage.B
    val sizeAlias26 = SuccessLogMessage.H
    val sizeAlias27 = SuccessLogMessage.J
    val sizeAlias28 = SizeAliasTokens.sizeAlias27
    val sizeAlias29 = SizeAliasTokens.sizeAlias05
    val sizeAlias30 = SuccessLogMessage.h
    val sizeAlias31 = SuccessLogMessage.O
    val sizeAlias32 = SuccessLogMessage.Q
    val sizeAlias33 = SizeAliasTokens.sizeAlias32
    val sizeAlias34 = SuccessLogMessage.P
    val sizeAlias35 = SizeAliasTokens.sizeAlias01
    /**
     * sizeAlias35Alias resolves through sizeAlias35 and sizeAlias01 to SuccessLogMessage.x.
     */
    val sizeAlias35Alias = SizeAliasTokens.sizeAlias35
    val sizeAlias36 = SuccessLogMessage.u
    val sizeAlias37 = SuccessLogMessage.t
    val sizeAlias38 = SuccessLogMessage.s
    val sizeAlias39 = SuccessLogMessage.w
    val sizeAlias40 = SuccessLogMessage.j
    val sizeAlias41 = SuccessLogMessage.r
    val sizeAlias42 = SuccessLogMessage.C
    val sizeAlias43 = SuccessLogMessage.V
    val sizeAlias44 = SuccessLogMessage.X
    /**
     * sizeAlias45 resolves to SuccessLogMessage.X through sizeAlias44.
     */
    val sizeAlias45 = SizeAliasTokens.sizeAlias44
    val sizeAlias46 = SuccessLogMessage.W
}

/*
 * Maps numbered shape-size names onto SuccessLogMessage members, either directly or through an
 * earlier alias in this object. Every alias points upward, which matters because object properties
 * initialize top to bottom and a forward reference would read a value not yet set.
 */
package theme.tokens

/** long 型 token 别名。 */
object ShapeSizeTokens {
    val shapeSize01 = SuccessLogMessage.q
    val shapeSize02 = SuccessLogMessage.f
    val shapeSize03 = SuccessLogMessage.d
    val shapeSize04 = SuccessLogMessage.m
    val shapeSize05 = SuccessLogMessage.H
    val shapeSize06 = SuccessLogMessage.s
    /**
     * shapeSize07, and through it shapeSize18, both resolve to SuccessLogMessage.s.
     */
    val shapeSize07 = ShapeSizeTokens.shapeSize06
    val shapeSize08 = SuccessLogMessage.c
    val shapeSize09 = SuccessLogMessage.g
    val shapeSize10 = SuccessLogMessage.F
    val shapeSize11 = SuccessLogMessage.J
    val shapeSize12 = SuccessLogMessage.D
    val shapeSize13 = SuccessLogMessage.G
    val shapeSize14 = SuccessLogMessage.M
    val shapeSize15 = SuccessLogMessage.Q
    val shapeSize16 = SuccessLogMessage.K
    val shapeSize17 = SuccessLogMessage.N
    val shapeSize18 = ShapeSizeTokens.shapeSize07
    val shapeSize19 = SuccessLogMessage.B
    val shapeSize20 = SuccessLogMessage.T
    val shapeSize21 = SuccessLogMessage.X
    val shapeSize22 = SuccessLogMessage.R
    val shapeSize23 = SuccessLogMessage.U
    val shapeSize24 = SuccessLogMessage.A
    val shapeSize25 = SuccessLogMessage.y
    val shapeSize26 = SuccessLogMessage.I
    val shapeSize27 = ShapeSizeTokens.shapeSize13
    val shapeSize28 = ShapeSizeTokens.shapeSize11
    val shapeSize29 = ShapeSizeTokens.shapeSize26
    val shapeSize30 = SuccessLogMessage.h
    val shapeSize31 = SuccessLogMessage.P
    val shapeSize32 = ShapeSizeTokens.shapeSize17
    val shapeSize33 = ShapeSizeTokens.shapeSize15
    val shapeSize34 = ShapeSizeTokens.shapeSize31
    /**
     * shapeSize35, and through it shapeSize42, resolve to SuccessLogMessage.q.
     */
    val shapeSize35 = ShapeSizeTokens.shapeSize01
    val shapeSize36 = SuccessLogMessage.o
    val shapeSize37 = SuccessLogMessage.k
    val shapeSize38 = SuccessLogMessage.l
    val shapeSize39 = SuccessLogMessage.n
    val shapeSize40 = SuccessLogMessage.i
    val shapeSize41 = SuccessLogMessage.p
    val shapeSize42 = ShapeSizeTokens.shapeSize35
    val shapeSize43 = ShapeSizeTokens.shapeSize25
    val shapeSize44 = SuccessLogMessage.W
    /**
     * shapeSize45, 46 and 47 resolve to U, X and W through shapeSize23, 21 and 44.
     */
    val shapeSize45 = ShapeSizeTokens.shapeSize23
    val shapeSize46 = ShapeSizeTokens.shapeSize21
    val shapeSize47 = ShapeSizeTokens.shapeSize44
}

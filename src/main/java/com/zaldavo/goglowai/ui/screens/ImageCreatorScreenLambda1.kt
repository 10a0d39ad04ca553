package com.zaldavo.goglowai.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.zaldavo.goglowai.R

internal object ImageCreatorScreenLambda1 : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.j()) {
            composer.L()
            return
        }
        val text: String = stringResource(R.string.image_creator_label)
        // Only the string is set; color, size, weight and line height keep their defaults.
        Text(text)
        return
    }
}

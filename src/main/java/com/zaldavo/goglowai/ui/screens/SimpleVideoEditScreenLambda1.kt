/*
 * Renders the done string in PureWhite text; the RowScope receiver means it can only be called
 * inside a Row content lambda.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.res.stringResource

import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.theme.PureWhite

@Composable
fun RowScope.SimpleVideoEditScreenLambda1() {
    Text(text = stringResource(R.string.done), color = PureWhite)
}

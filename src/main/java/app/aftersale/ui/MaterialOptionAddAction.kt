/*
 * Builds a click handler that appends a new PickedMaterial for the option, with 1.0, to the state;
 * repeated clicks add duplicates.
 */
package app.aftersale.ui

import androidx.compose.runtime.MutableState
import com.brisatra.app.data.remote.api.MaterialOptionDto

fun MaterialOptionAddAction(option:MaterialOptionDto,optionsState:MutableState<List<PickedMaterial>>):()->Unit{
    return {
        optionsState.value+= PickedMaterial(option,1.0)
    }
}

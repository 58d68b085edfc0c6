/*
 * Draws one of three pieces of a room-measuring screen, and a kind value set at construction picks
 * which piece. Two public constructors pack their typed arguments into the same untyped private
 * fields. invoke then casts those fields back to the types that constructor supplied, so what a
 * field holds depends on which constructor built the instance. The bar branch builds a second,
 * kind-0 instance from its own fields and calls it at once, so the button and the bar share the
 * same state objects. The form branch reads and writes caller-owned MutableState values directly,
 * so each edit lands in the caller's state.
 */
package app.customer.form

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.measure.MeasureComposables
import app.measure.MeasureFormSlots
import app.measure.OpeningRow
import app.ui.theme.AppColors
import com.brisatra.app.data.remote.api.MeasureRoomDto
import com.brisatra.app.data.remote.api.ProductModelDto

/**
 * Composable content shared by the measure-room screens:
 * kind 0 is the save button, kind 1 the bottom bar around it, kind 2 the room form.
 */
class MeasureRoomLambda private constructor(
    private val kind: Int,
    private val source: Any?,
    private val product: Any?,
    private val primaryState: MutableState<*>,
    private val listState: MutableState<*>,
    private val options: Any?,
    private val selectionState: MutableState<*>,
    private val inputState: MutableState<*>,
    private val countState: MutableState<*>,
    private val expandedState: MutableState<*>,
    private val items: List<*>,
    private val choiceState: MutableState<*>,
) {
    /**
     * Builds the form variant with kind fixed at 2. It maps room to source, selectedProduct to
     * product, roomName to primaryState, openings to listState, cornerPostOptions to options,
     * cornerPost to selectionState, cornerPostLength to inputState, sashCount to countState,
     * productMenuExpanded to expandedState, productModels to items and productModelChoice to
     * choiceState. selectedProduct is stored as a plain value, not a state, so the dropdown button
     * shows a newer choice only when the caller builds a new instance with it.
     */
    constructor(
        room: MeasureRoomDto?,
        selectedProduct: ProductModelDto?,
        roomName: MutableState<String>,
        openings: MutableState<List<OpeningRow>>,
        cornerPostOptions: List<Pair<String, String>>,
        cornerPost: MutableState<String?>,
        cornerPostLength: MutableState<String>,
        sashCount: MutableState<String>,
        productMenuExpanded: MutableState<Boolean>,
        productModels: List<ProductModelDto>,
        productModelChoice: MutableState<*>,
    ) : this(
        2,
        room,
        selectedProduct,
        roomName,
        openings,
        cornerPostOptions,
        cornerPost,
        cornerPostLength,
        sashCount,
        productMenuExpanded,
        productModels,
        productModelChoice,
    )

    /**
     * Builds the save-button or bottom-bar variant. onSave goes to source, saving to primaryState,
     * productState to product, optionsState to options and rooms to items, while the other states
     * keep their own slots. The kind argument decides which of the two is drawn.
     */
    constructor(
        onSave: () -> Unit,
        saving: MutableState<Boolean>,
        rooms: SnapshotStateList<*>,
        listState: MutableState<*>,
        selectionState: MutableState<*>,
        inputState: MutableState<*>,
        countState: MutableState<*>,
        expandedState: MutableState<*>,
        choiceState: MutableState<*>,
        productState: MutableState<*>,
        optionsState: MutableState<*>,
        kind: Int,
    ) : this(
        kind,
        onSave,
        productState,
        saving,
        listState,
        optionsState,
        selectionState,
        inputState,
        countState,
        expandedState,
        rooms,
        choiceState,
    )

    /**
     * Draws the variant chosen by kind. Every branch casts the untyped fields back to what its
     * constructor packed, so a field is valid only under the kind its constructor pairs it with.
     * The unchecked-cast warning is suppressed because generic casts such as MutableState<Boolean>
     * are not checked at runtime.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Kinds 0 and 1 are matched exactly. Any other value, including the 2 set by the form
        // constructor, falls to the else branch.
        when (kind) {
            0 -> {
                // primaryState holds the saving flag here, because the second constructor puts
                // saving in that slot.
                val saving = primaryState as MutableState<Boolean>
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .height(50.dp)
                        .padding(horizontal = 16.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The button is enabled only while no save is running and canSaveRoom accepts
                    // the room list and form states. Because && short-circuits, canSaveRoom is not
                    // called at all while saving is true. For example, saving true gives isValid
                    // false whatever the form holds.
                    val isValid = !saving.value &&
                        canSaveRoom(
                            items as SnapshotStateList<*>,
                            listState,
                            selectionState,
                            inputState,
                            countState,
                            expandedState,
                            choiceState,
                            product as MutableState<*>,
                            options as MutableState<*>,
                        )
                    // In this variant source holds the onSave callback. While isValid is false the
                    // button is disabled, so this button cannot start another save during a
                    // running one.
                    Button(
                        onClick = source as () -> Unit,
                        modifier = Modifier.fillMaxSize(),
                        enabled = isValid,
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppColors.primary,
                            disabledContainerColor = AppColors.primaryDisabled,
                        ),
                    ) {
                        // The button content is given the same saving state that disables the
                        // button.
                        SaveButtonContent(saving)
                    }
                }
            }

            // Pads the surface by the navigation bar insets, so the save button sits above the
            // system navigation bar.
            1 -> Surface(
                modifier = Modifier.navigationBarsPadding(),
                color = AppColors.barBackground,
                tonalElevation = 3.dp,
            ) {
                // Repacks this instance's fields into a kind-0 instance through the second
                // constructor and invokes it immediately. The argument order must follow that
                // constructor's parameter list: product and options go back in as productState and
                // optionsState, or the button's casts would read the wrong slots.
                MeasureRoomLambda(
                    source as () -> Unit,
                    primaryState as MutableState<Boolean>,
                    items as SnapshotStateList<*>,
                    listState,
                    selectionState,
                    inputState,
                    countState,
                    expandedState,
                    choiceState,
                    product as MutableState<*>,
                    options as MutableState<*>,
                    0,
                )()
            }

            else -> {
                // Casts the fields back to what the form constructor packed. A null room selects
                // the openings editor below, and a non-null room selects the corner post, sash
                // count and product fields.
                val room = source as MeasureRoomDto?
                val selectedProduct = product as ProductModelDto?
                val roomName = primaryState as MutableState<String>
                // openings is always replaced with a new list rather than mutated in place, so
                // assigning the state is what triggers recomposition.
                val openings = listState as MutableState<List<OpeningRow>>
                // In each pair the first string is the value stored in cornerPost and the second
                // is the label shown on the chip.
                val cornerPostOptions = options as List<Pair<String, String>>
                val cornerPost = selectionState as MutableState<String?>
                val cornerPostLength = inputState as MutableState<String>
                val sashCount = countState as MutableState<String>
                val productMenuExpanded = expandedState as MutableState<Boolean>
                val productModels = items as List<ProductModelDto>
                // The whole form scrolls as one column, and rememberScrollState keeps the scroll
                // offset across recompositions.
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    // The room name field appears in both modes and writes every keystroke
                    // straight to roomName.
                    OutlinedTextField(
                        value = roomName.value,
                        onValueChange = { roomName.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = MeasureFormSlots.roomNameLabel,
                        singleLine = true,
                    )
                    if (room != null) {
                        // Editing an existing room: corner post, sash count and product model
                        Spacer(Modifier.height(12.dp))
                        // Section heading for the corner-post chips, a fixed text literal.
                        Text(
                            text = "\u62d0\u89d2\u7acb\u67f1",
                            color = MeasureComposables.titleColor,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        Spacer(Modifier.height(6.dp))
                        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                            // Draws one chip per option. A chip counts as selected when its value
                            // equals the stored cornerPost, and tapping it stores that value.
                            // Chips only ever assign a non-null option value, so once a post is
                            // picked this row cannot clear it back to null.
                            cornerPostOptions.forEach { (value, label) ->
                                val selected = cornerPost.value == value
                                Surface(
                                    onClick = { cornerPost.value = value },
                                    shape = CircleShape,
                                    color = if (selected) MeasureComposables.selectedChipColor else MeasureComposables.chipColor,
                                    border = BorderStroke(
                                        1.dp,
                                        if (selected) MeasureComposables.selectedChipBorder else MeasureComposables.chipBorder,
                                    ),
                                ) {
                                    CornerPostChipLabel(label, selected)
                                }
                            }
                        }
                        // The length field stays hidden until a post is chosen. Its text is kept
                        // raw, with no parsing here.
                        if (cornerPost.value != null) {
                            Spacer(Modifier.height(8.dp))
                            OutlinedTextField(
                                value = cornerPostLength.value,
                                onValueChange = { cornerPostLength.value = it },
                                modifier = Modifier.fillMaxWidth(),
                                label = MeasureFormSlots.cornerPostLengthLabel,
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                                singleLine = true,
                            )
                        }
                        Spacer(Modifier.height(12.dp))
                        // Sash count is stored as raw text. The number keyboard only sets the soft
                        // keyboard type and does not validate what reaches sashCount.
                        OutlinedTextField(
                            value = sashCount.value,
                            onValueChange = { sashCount.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = MeasureFormSlots.sashCountLabel,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            singleLine = true,
                        )
                        Spacer(Modifier.height(12.dp))
                        // Heading for the product model picker, a fixed text literal.
                        Text(
                            text = "\u4ea7\u54c1\u578b\u53f7\uff08\u7528\u4e8e\u4f30\u4ef7\uff09",
                            color = MeasureComposables.titleColor,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        Spacer(Modifier.height(6.dp))
                        // The Box anchors the dropdown to the button. Tapping the button sets
                        // productMenuExpanded, dismissing clears it, and the menu items get
                        // choiceState and the expanded flag.
                        Box {
                            OutlinedButton(
                                onClick = { productMenuExpanded.value = true },
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(MeasureComposables.cornerRadius),
                            ) {
                                // Shows selectedProduct as it was when this instance was built,
                                // which may be null.
                                ProductModelButtonContent(selectedProduct)
                            }
                            DropdownMenu(
                                expanded = productMenuExpanded.value,
                                onDismissRequest = { productMenuExpanded.value = false },
                            ) {
                                ProductModelMenuItems(productModels, choiceState, productMenuExpanded)
                            }
                        }
                        // This pricing hint appears only once a product is selected.
                        if (selectedProduct != null) {
                            Spacer(Modifier.height(6.dp))
                            Text(
                                text = "\u4fdd\u5b58\u540e\u6309\u300c\u9762\u79ef + \u7acb\u67f1 + \u5f00\u6247\u300d\u81ea\u52a8\u9884\u4f30\u4ef7\u683c",
                                color = MeasureComposables.hintColor,
                                fontSize = 11.sp,
                            )
                        }
                    } else {
                        // Creating a room: editable list of openings
                        Spacer(Modifier.height(12.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Heading for the openings list, a fixed text literal.
                            Text(
                                text = "\u6d1e\u53e3\uff08\u5bbd \u00d7 \u9ad8\uff0cmm\uff09",
                                color = MeasureComposables.titleColor,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Medium,
                            )
                            // Appends a blank row of three empty strings. The longer list is a new
                            // reference assigned to openings, so the row appears on the next
                            // recomposition.
                            TextButton(
                                onClick = { openings.value = openings.value + OpeningRow("", "", "") },
                                contentPadding = PaddingValues(0.dp),
                                content = MeasureFormSlots.addOpeningContent,
                            )
                        }
                        Spacer(Modifier.height(6.dp))
                        // Rows have no key and are addressed by their position index. Each edit
                        // copies the list and replaces the row at that index. For example, typing
                        // 1200 into the width of the second of three rows yields a new three-row
                        // list in which only that row changes. If openings starts empty, no rows
                        // are drawn until the add button is used.
                        openings.value.forEachIndexed { index, row ->
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                                horizontalArrangement = Arrangement.spacedBy(6.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Weights 1.1, 0.8 and 0.8 split the row between name, width and
                                // height. The unweighted 18 dp delete icon is measured first and
                                // keeps its size. The name placeholder is built from the row
                                // index.
                                OutlinedTextField(
                                    value = row.name,
                                    onValueChange = { value ->
                                        openings.value = openings.value.toMutableList()
                                            .also { it[index] = row.copy(name = value) }
                                    },
                                    modifier = Modifier.weight(1.1f),
                                    textStyle = LocalTextStyle.current.copy(fontSize = 13.sp),
                                    placeholder = { OpeningNamePlaceholder(index) },
                                    singleLine = true,
                                )
                                OutlinedTextField(
                                    value = row.width,
                                    onValueChange = { value ->
                                        openings.value = openings.value.toMutableList()
                                            .also { it[index] = row.copy(width = value) }
                                    },
                                    modifier = Modifier.weight(0.8f),
                                    textStyle = LocalTextStyle.current.copy(fontSize = 13.sp),
                                    placeholder = MeasureFormSlots.openingWidthPlaceholder,
                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                                    singleLine = true,
                                )
                                OutlinedTextField(
                                    value = row.height,
                                    onValueChange = { value ->
                                        openings.value = openings.value.toMutableList()
                                            .also { it[index] = row.copy(height = value) }
                                    },
                                    modifier = Modifier.weight(0.8f),
                                    textStyle = LocalTextStyle.current.copy(fontSize = 13.sp),
                                    placeholder = MeasureFormSlots.openingHeightPlaceholder,
                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                                    singleLine = true,
                                )
                                // The last remaining opening cannot be deleted
                                if (openings.value.size > 1) {
                                    // Removing at index shifts the later rows down. For example,
                                    // deleting the second of three rows leaves two rows at indices
                                    // 0 and 1, and the next recomposition reads them at their new
                                    // positions.
                                    Icon(
                                        imageVector = Icons.Default.Delete,
                                        contentDescription = "\u5220\u9664\u6d1e\u53e3",
                                        modifier = Modifier.size(18.dp).clickable {
                                            openings.value = openings.value.toMutableList()
                                                .also { it.removeAt(index) }
                                        },
                                        tint = MeasureComposables.hintColor,
                                    )
                                }
                            }
                        }
                        // Footer hint for create mode, a fixed text literal shown below the last
                        // row.
                        Text(
                            text = "\u5bbd\u9ad8\u586b 0 \u6216\u7559\u7a7a\u7684\u884c\u4f1a\u88ab\u5ffd\u7565\uff1b\u521b\u5efa\u540e\u53ef\u5728\u623f\u95f4\u5361\u7247\u4e0a\u8bbe\u7f6e\u8f6c\u89d2\u3001\u5f00\u6247\u548c\u4ea7\u54c1\u578b\u53f7",
                            color = MeasureComposables.hintColor,
                            fontSize = 11.sp,
                        )
                    }
                }
            }
        }
    }
}

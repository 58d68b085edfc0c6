// The customer detail's new-measure-task handler type, from CustomerActionRow's parameter.
package measure

/** The action row's 量尺 click. */
typealias AddMeasureHandler = () -> Unit

// The list state before a load answers, under the name the audit centre reads (I10).
package app.ui.community

typealias LoadingResult = app.camera.NoneResult

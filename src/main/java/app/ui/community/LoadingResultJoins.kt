// The list state before a load answers, under the name the audit centre reads.
package app.ui.community

typealias LoadingResult = app.camera.NoneResult

// Joins the R8 name S3_2 that the code imports from app.ui.community to material3's SnackbarHostState.
package app.ui.community

typealias S3_2 = androidx.compose.material3.SnackbarHostState

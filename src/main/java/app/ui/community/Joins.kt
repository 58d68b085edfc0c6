// Joins the R8 names of material3 composables that the code imports from app.ui.community to their joins in x0.
package app.ui.community

typealias g5_2 = x0.g5_2
typealias v1_2 = x0.v1_2
typealias Z1_2 = x0.Z1_2
typealias q4_2 = x0.q4_2
typealias k3_2 = x0.k3_2
typealias U_2 = x0.U_2

/*
 * Carries a nullable name as a property, plus a required zuid argument.
 */
package photo

class UserZuid(val name:String?, zuid:String)

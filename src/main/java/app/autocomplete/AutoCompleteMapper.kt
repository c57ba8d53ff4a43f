package app.autocomplete

import app.entity.AutoCompleteEntity
import id.AutoCompleteObj

/** A cached suggestion as the picker's rows show it. */
fun AutoCompleteEntity.toObj() = AutoCompleteObj(
    id = id,
    name = name,
    email = email,
    mobile = mobile,
    rate = rate,
    offsetValue = offsetValue,
)

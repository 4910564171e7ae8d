/*
 * Maps protobuf visibility and member-kind values, which may be null, onto descriptor values.
 */
package app.ui2

import descriptors.MemberKind
import descriptors.Visibilities
import protobuf.ProtoMemberKind
import protobuf.ProtoVisibility
import visibilities.Visibility

/**
 * Null and any visibility not listed below fall back to PRIVATE, so every input gets a result.
 */
internal fun ProtoVisibility?.toVisibility(): Visibility = when (this) {
    ProtoVisibility.INTERNAL -> Visibilities.INTERNAL
    ProtoVisibility.PRIVATE -> Visibilities.PRIVATE
    ProtoVisibility.PRIVATE_TO_THIS -> Visibilities.PRIVATE_TO_THIS
    ProtoVisibility.PROTECTED -> Visibilities.PROTECTED
    ProtoVisibility.PUBLIC -> Visibilities.PUBLIC
    ProtoVisibility.LOCAL -> Visibilities.LOCAL
    else -> Visibilities.PRIVATE
}

/**
 * Null and any kind not matched below map to DECLARATION.
 */
internal fun ProtoMemberKind?.toMemberKind() = when (this) {
    ProtoMemberKind.FAKE_OVERRIDE -> MemberKind.FAKE_OVERRIDE
    ProtoMemberKind.DELEGATION -> MemberKind.DELEGATION
    ProtoMemberKind.SYNTHESIZED -> MemberKind.SYNTHESIZED
    else -> MemberKind.DECLARATION
}

/*
 * Implements a group of script built-ins, choosing the behaviour from an integer opcode fixed at
 * construction. Opcodes 0 to 19 work on array values: property tests, concat, iteration with
 * callbacks, search, join, stack and queue edits, slicing, sorting and splicing. Opcodes 20 onward
 * are comparison, equality, negation and logical-not operators. Every branch first checks its
 * argument count and types with Preconditions. Callback branches pass the evaluation context, the
 * element, its index as a NumberValue and the array to the FunctionValue's expression, and they
 * skip slots for which hasElement is false. Some branches change the passed array's elements list
 * in place, while others build a new ArrayValue.
 */
package script.builtin;

import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.EvaluationContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stateless apart from the opcode, so one instance can serve every call for its operation.
 */
public final class ArrayBuiltin extends AbstractExpressionFunction {
    /**
     * Shared instance for opcode 0, the property-existence test.
     */
    public static final ArrayBuiltin HAS_PROPERTY = new ArrayBuiltin(0);
    /**
     * Selects the switch branch in invoke. Values 0 to 28 have their own case, and any other value
     * falls through to the default comparison.
     */
    public final int opcode;

    public ArrayBuiltin(int opcode) {
        this.opcode = opcode;
    }

    @Override
    public final script.builtin.JsValue invoke(EvaluationContext evaluationContext, script.builtin.JsValue... jsValueArr) {
        // Argument positions depend on the branch. For the array branches jsValueArr[0] is the
        // receiver array and the rest are the call's arguments.
        switch (this.opcode) {
            case 0: {
                Preconditions.checkArgument(jsValueArr.length == 2);
                script.builtin.JsValue hasProperty_obj = jsValueArr[0];
                script.builtin.JsValue hasProperty_prop = jsValueArr[1];
                // Neither operand may be a special value as judged by ContainerParser.isSpecial.
                // Otherwise checkArgument throws IllegalArgumentException before any lookup.
                Preconditions.checkArgument(!ContainerParser.isSpecial(hasProperty_obj));
                Preconditions.checkArgument(!ContainerParser.isSpecial(hasProperty_prop));
                // The property is always compared by its string form, so numeric and string keys
                // share one name space.
                String hasProperty_name = ContainerParser.toStringValue(hasProperty_prop);
                if (hasProperty_obj instanceof ArrayValue) {
                    // Arrays always report a length property, whatever their size.
                    if ("length".equals(hasProperty_name)) {
                        return new BooleanValue(Boolean.valueOf(true));
                    }
                    // An index counts only when it is a whole number whose canonical decimal form
                    // equals the name. For a 3-element array "2" gives true, while "1.5" fails the
                    // floor test and "3" is out of range. "02" fails the string equality even if
                    // it converts to 2.
                    double hasProperty_number = ContainerParser.toNumber(hasProperty_prop);
                    if (hasProperty_number == Math.floor(hasProperty_number)) {
                        int hasElement_i = (int) hasProperty_number;
                        if (hasProperty_name.equals(Integer.toString(hasElement_i)) && hasElement_i >= 0 && hasElement_i < ((ArrayValue) hasProperty_obj).elements.size()) {
                            return new BooleanValue(Boolean.valueOf(true));
                        }
                    }
                } else if (hasProperty_obj instanceof StringValue) {
                    if ("length".equals(hasProperty_name)) {
                        return new BooleanValue(Boolean.valueOf(true));
                    }
                    double hasProperty_number2 = ContainerParser.toNumber(hasProperty_prop);
                    if (hasProperty_number2 == Math.floor(hasProperty_number2)) {
                        int hasElement_i2 = (int) hasProperty_number2;
                        if (hasProperty_name.equals(Integer.toString(hasElement_i2)) && hasElement_i2 >= 0 && hasElement_i2 < ((StringValue) hasProperty_obj).text.length()) {
                            return new BooleanValue(Boolean.valueOf(true));
                        }
                    }
                    // Strings answer only for length and in-range indices and never consult the
                    // properties map.
                    return new BooleanValue(Boolean.valueOf(false));
                }
                // Arrays with no index match, and all other values, fall back to the
                // named-property map. A null map means no properties, so the result is false.
                return new BooleanValue(Boolean.valueOf(hasProperty_obj.properties == null ? false : hasProperty_obj.properties.containsKey(hasProperty_name)));
            }
            case 1: {
                // concat
                Preconditions.checkArgument(jsValueArr.length > 0);
                // Only the receiver must be an array. Later arguments may be of any type.
                Preconditions.checkArgument(jsValueArr[0] instanceof ArrayValue);
                ArrayValue arrayValue = (ArrayValue) jsValueArr[0];
                ArrayList<script.builtin.JsValue> arrayList = new ArrayList<>();
                for (script.builtin.JsValue jsValue : arrayValue.elements) {
                    arrayList.add(jsValue);
                }
                // Array arguments are flattened one level and other values are appended as they
                // are. For example [1,2] concat 3, [4,[5]] gives [1,2,3,4,[5]]. The receiver
                // itself is left unchanged.
                for (int i = 1; i < jsValueArr.length; i++) {
                    script.builtin.JsValue jsValue = jsValueArr[i];
                    if (jsValue instanceof ArrayValue) {
                        for (script.builtin.JsValue jsValue2 : ((ArrayValue) jsValue).elements) {
                            arrayList.add(jsValue2);
                        }
                    } else {
                        arrayList.add(jsValue);
                    }
                }
                return new ArrayValue(arrayList);
            }
            case 2: {
                // every
                Preconditions.checkArgument(jsValueArr.length == 2);
                Preconditions.checkArgument(jsValueArr[0] instanceof ArrayValue);
                Preconditions.checkArgument(jsValueArr[1] instanceof FunctionValue);
                ArrayValue arrayValue2 = (ArrayValue) jsValueArr[0];
                FunctionValue functionValue = (FunctionValue) jsValueArr[1];
                List list = arrayValue2.elements;
                // The length is captured before the loop, so elements the callback appends are
                // never visited. The loop also rechecks the live size, so it stops early if the
                // callback shrinks the array.
                int size = list.size();
                boolean z = true;
                // The loop stops at the first falsy callback result. An empty array, or one made
                // only of holes, returns true.
                for (int i2 = 0; z && i2 < size && i2 < arrayValue2.elements.size(); i2++) {
                    if (arrayValue2.hasElement(i2)) {
                        ExpressionFunction expressionFunction = functionValue.expression;
                        script.builtin.JsValue jsValue3 = (script.builtin.JsValue) list.get(i2);
                        script.builtin.JsValue numberValue = new NumberValue(Double.valueOf((double) i2));
                        z = ContainerParser.isTruthy(expressionFunction.evaluate(evaluationContext, jsValue3, numberValue, arrayValue2));
                    }
                }
                return new BooleanValue(Boolean.valueOf(z));
            }
            case 3: {
                // filter
                Preconditions.checkArgument(jsValueArr.length == 2);
                Preconditions.checkArgument(jsValueArr[0] instanceof ArrayValue);
                Preconditions.checkArgument(jsValueArr[1] instanceof FunctionValue);
                ArrayValue arrayValue3 = (ArrayValue) jsValueArr[0];
                FunctionValue functionValue2 = (FunctionValue) jsValueArr[1];
                List list = arrayValue3.elements;
                int size2 = list.size();
                ArrayList<script.builtin.JsValue> arrayList2 = new ArrayList<>();
                for (int i3 = 0; i3 < size2 && i3 < arrayValue3.elements.size(); i3++) {
                    if (arrayValue3.hasElement(i3)) {
                        ExpressionFunction expressionFunction2 = functionValue2.expression;
                        script.builtin.JsValue jsValue4 = (script.builtin.JsValue) list.get(i3);
                        script.builtin.JsValue numberValue2 = new NumberValue(Double.valueOf((double) i3));
                        // The callback gets the element, its index and the array, and its result
                        // is judged by ContainerParser.isTruthy.
                        if (ContainerParser.isTruthy(expressionFunction2.evaluate(evaluationContext, jsValue4, numberValue2, arrayValue3))) {
                            // The slot is read again after the callback, so if the callback
                            // replaced the element, the new value is the one kept.
                            arrayList2.add((script.builtin.JsValue) list.get(i3));
                        }
                    }
                }
                return new ArrayValue(arrayList2);
            }
            case 4: {
                // forEach
                Preconditions.checkArgument(jsValueArr.length == 2);
                Preconditions.checkArgument(jsValueArr[0] instanceof ArrayValue);
                Preconditions.checkArgument(jsValueArr[1] instanceof FunctionValue);
                ArrayValue arrayValue4 = (ArrayValue) jsValueArr[0];
                FunctionValue functionValue3 = (FunctionValue) jsValueArr[1];
                List list = arrayValue4.elements;
                int size3 = list.size();
                // Uses the same length snapshot and live-size guard as every, and discards the
                // callback results.
                for (int i4 = 0; i4 < size3 && i4 < arrayValue4.elements.size(); i4++) {
                    if (arrayValue4.hasElement(i4)) {
                        ExpressionFunction expressionFunction3 = functionValue3.expression;
                        script.builtin.JsValue jsValue5 = (script.builtin.JsValue) list.get(i4);
                        script.builtin.JsValue numberValue3 = new NumberValue(Double.valueOf((double) i4));
                        expressionFunction3.evaluate(evaluationContext, jsValue5, numberValue3, arrayValue4);
                    }
                }
                return CompletionSignal.UNDEFINED;
            }
            case 5: {
                // indexOf
                int length = jsValueArr.length;
                Preconditions.checkArgument(length > 0 && length <= 3);
                Preconditions.checkArgument(jsValueArr[0] instanceof ArrayValue);
                ArrayValue arrayValue5 = (ArrayValue) jsValueArr[0];
                // A missing search value is treated as UNDEFINED, so indexOf on its own searches
                // for undefined.
                script.builtin.JsValue jsValue6 = length < 2 ? CompletionSignal.UNDEFINED : jsValueArr[1];
                script.builtin.JsValue jsValue7 = length < 3 ? CompletionSignal.UNDEFINED : jsValueArr[2];
                List list = arrayValue5.elements;
                int size4 = list.size();
                int toInteger;
                if (jsValue7 != CompletionSignal.UNDEFINED) {
                    // A negative start counts back from the end and is clamped at 0. For size 5,
                    // -2 starts at 3 and -9 starts at 0. A start at or beyond the size skips the
                    // loop and gives -1.
                    toInteger = (int) ContainerParser.toInteger(jsValue7);
                    if (toInteger < 0) {
                        toInteger = Math.max(size4 - Math.abs(toInteger), 0);
                    }
                } else {
                    toInteger = 0;
                }
                int i5 = -1;
                while (toInteger < size4) {
                    // Holes are skipped, and matches use ContainerParser.isEqual with the search
                    // value first.
                    if (arrayValue5.hasElement(toInteger) && ContainerParser.isEqual(jsValue6, (script.builtin.JsValue) list.get(toInteger))) {
                        i5 = toInteger;
                        break;
                    }
                    toInteger++;
                }
                // The index comes back as a double, and -1 means not found.
                return new NumberValue(Double.valueOf((double) i5));
            }
            case 6: {
                // join
                int length2 = jsValueArr.length;
                Preconditions.checkArgument(length2 == 1 || length2 == 2);
                Preconditions.checkArgument(jsValueArr[0] instanceof ArrayValue);
                List<script.builtin.JsValue> list = ((ArrayValue) jsValueArr[0]).elements;
                script.builtin.JsValue jsValue8 = length2 < 2 ? CompletionSignal.UNDEFINED : jsValueArr[1];
                // The separator defaults to a comma only when absent or UNDEFINED. Any other value
                // is converted to a string.
                String join_separator = jsValue8 == CompletionSignal.UNDEFINED ? "," : ContainerParser.toStringValue(jsValue8);
                ArrayList<String> join_strings = new ArrayList<>();
                for (script.builtin.JsValue jsValue9 : list) {
                    // Null and undefined elements become empty strings, so ["a", null, "b"] joins
                    // to "a,,b".
                    if (jsValue9 == CompletionSignal.NULL || jsValue9 == CompletionSignal.UNDEFINED) {
                        join_strings.add("");
                    } else {
                        join_strings.add(ContainerParser.toStringValue(jsValue9));
                    }
                }
                // TextUtils.join puts the separator only between items, so an empty array gives an
                // empty string.
                return new StringValue(TextUtils.join(join_separator, join_strings));
            }
            case 7: {
                // lastIndexOf
                int length3 = jsValueArr.length;
                Preconditions.checkArgument(length3 > 0 && length3 <= 3);
                Preconditions.checkArgument(jsValueArr[0] instanceof ArrayValue);
                ArrayValue arrayValue5 = (ArrayValue) jsValueArr[0];
                // As in indexOf, a missing search value means UNDEFINED.
                script.builtin.JsValue jsValue6 = CompletionSignal.UNDEFINED;
                if (length3 >= 2) {
                    jsValue6 = jsValueArr[1];
                }
                List list = arrayValue5.elements;
                int size5 = list.size();
                // The search starts at the last index by default. For an empty array this is -1,
                // so the loop is skipped.
                int size6 = size5 - 1;
                if (length3 == 3) {
                    int toInteger = (int) ContainerParser.toInteger(jsValueArr[2]);
                    if (toInteger < 0) {
                        // A negative start counts from the end. For size 5, -2 starts at 3. A
                        // value of -5 or below gives a negative start, so the loop is skipped and
                        // the result is -1.
                        size6 = size5 - Math.abs(toInteger);
                    } else {
                        // A start past the end is clamped to the last index.
                        size6 = Math.min(toInteger, size6);
                    }
                }
                int i5 = -1;
                // The loop scans backward and returns the highest matching index at or before the
                // start, skipping holes.
                for (size5 = size6; size5 >= 0; size5--) {
                    if (arrayValue5.hasElement(size5) && ContainerParser.isEqual(jsValue6, (script.builtin.JsValue) list.get(size5))) {
                        i5 = size5;
                        break;
                    }
                }
                return new NumberValue(Double.valueOf((double) i5));
            }
            case 8: {
                // map
                Preconditions.checkArgument(jsValueArr.length == 2);
                Preconditions.checkArgument(jsValueArr[0] instanceof ArrayValue);
                Preconditions.checkArgument(jsValueArr[1] instanceof FunctionValue);
                ArrayValue arrayValue6 = (ArrayValue) jsValueArr[0];
                FunctionValue functionValue4 = (FunctionValue) jsValueArr[1];
                List list = arrayValue6.elements;
                int size7 = list.size();
                ArrayList<script.builtin.JsValue> list2 = new ArrayList<>();
                for (int size5 = 0; size5 < size7 && size5 < arrayValue6.elements.size(); size5++) {
                    // Holes stay null in the result, so the output keeps the input's length and
                    // positions.
                    script.builtin.JsValue jsValue2 = null;
                    if (arrayValue6.hasElement(size5)) {
                        ExpressionFunction expressionFunction = functionValue4.expression;
                        script.builtin.JsValue jsValue5 = (script.builtin.JsValue) list.get(size5);
                        script.builtin.JsValue numberValue = new NumberValue(Double.valueOf((double) size5));
                        jsValue2 = expressionFunction.evaluate(evaluationContext, jsValue5, numberValue, arrayValue6);
                        // The callback may not return a special value. If it does, checkState
                        // throws IllegalStateException.
                        Preconditions.checkState(!ContainerParser.isSpecial(jsValue2));
                    }
                    list2.add(jsValue2);
                }
                return new ArrayValue(list2);
            }
            case 9: {
                // pop
                Preconditions.checkArgument(jsValueArr.length == 1);
                Preconditions.checkArgument(jsValueArr[0] instanceof ArrayValue);
                List list3 = ((ArrayValue) jsValueArr[0]).elements;
                // Mutates the receiver by removing and returning the last element. On an empty
                // array it returns UNDEFINED.
                return !list3.isEmpty() ? (script.builtin.JsValue) list3.remove(list3.size() - 1) : CompletionSignal.UNDEFINED;
            }
            case 10: {
                // push
                int length4 = jsValueArr.length;
                Preconditions.checkArgument(length4 > 0);
                Preconditions.checkArgument(jsValueArr[0] instanceof ArrayValue);
                ArrayValue arrayValue3 = (ArrayValue) jsValueArr[0];
                int size3 = arrayValue3.elements.size();
                // The list is grown once for all new items. For size 2 and two pushed values,
                // length4 is 3, so ensureSize(4) is called.
                arrayValue3.ensureSize((length4 + size3) - 1);
                for (int i6 = 1; i6 < jsValueArr.length; i6++) {
                    script.builtin.JsValue jsValue = jsValueArr[i6];
                    if (size3 < 0) {
                        throw new IndexOutOfBoundsException();
                    }
                    List list3 = arrayValue3.elements;
                    // List.set needs an index below the current size, so the list is grown again
                    // if the earlier growth fell short.
                    if (size3 >= list3.size()) {
                        arrayValue3.ensureSize(size3 + 1);
                    }
                    list3.set(size3, jsValue);
                    size3++;
                }
                // Returns the new length. In the example above, values are written at 2 and 3 and
                // the result is 4.
                return new NumberValue(Double.valueOf((double) size3));
            }
            case 11: {
                // reduce
                int length = jsValueArr.length;
                Preconditions.checkArgument(length == 2 || length == 3);
                Preconditions.checkArgument(jsValueArr[0] instanceof ArrayValue);
                Preconditions.checkArgument(jsValueArr[1] instanceof FunctionValue);
                ArrayValue arrayValue6 = (ArrayValue) jsValueArr[0];
                FunctionValue functionValue4 = (FunctionValue) jsValueArr[1];
                List list = arrayValue6.elements;
                int size5 = list.size();
                script.builtin.JsValue jsValue10;
                int toInteger;
                if (length != 3) {
                    // With no initial value, an empty array makes checkState throw
                    // IllegalStateException.
                    Preconditions.checkState(size5 > 0);
                    jsValue10 = arrayValue6.getElement(0);
                    // Without an initial value the first present element seeds the accumulator
                    int size6 = 0;
                    // For elements [hole, a, b] the scan stops at 1, so the accumulator starts as
                    // a and the loop begins at index 2.
                    while (size6 < size5 && !arrayValue6.hasElement(size6)) {
                        size6++;
                    }
                    if (size6 < size5) {
                        jsValue10 = arrayValue6.getElement(size6);
                        toInteger = size6 + 1;
                    } else {
                        toInteger = 1;
                    }
                    // Fails when every slot is a hole, because there is no element to seed the
                    // accumulator.
                    Preconditions.checkState(size6 < size5);
                } else {
                    // With an explicit initial value every present element, including index 0,
                    // goes through the callback.
                    jsValue10 = jsValueArr[2];
                    toInteger = 0;
                }
                while (toInteger < size5 && toInteger < arrayValue6.elements.size()) {
                    if (arrayValue6.hasElement(toInteger)) {
                        ExpressionFunction expressionFunction = functionValue4.expression;
                        script.builtin.JsValue jsValue5 = (script.builtin.JsValue) list.get(toInteger);
                        script.builtin.JsValue numberValue = new NumberValue(Double.valueOf((double) toInteger));
                        // The callback gets the accumulator first, then the element, its index and
                        // the array, and its result becomes the new accumulator.
                        jsValue10 = expressionFunction.evaluate(evaluationContext, jsValue10, jsValue5, numberValue, arrayValue6);
                    }
                    toInteger++;
                }
                return jsValue10;
            }
            case 12: {
                // reduceRight
                int length = jsValueArr.length;
                Preconditions.checkArgument(length == 2 || length == 3);
                Preconditions.checkArgument(jsValueArr[0] instanceof ArrayValue);
                Preconditions.checkArgument(jsValueArr[1] instanceof FunctionValue);
                ArrayValue arrayValue = (ArrayValue) jsValueArr[0];
                FunctionValue functionValue5 = (FunctionValue) jsValueArr[1];
                List list = arrayValue.elements;
                int size6 = list.size();
                // The scan starts at the last index and runs down to 0.
                int toInteger = size6 - 1;
                script.builtin.JsValue jsValue12;
                if (length != 3) {
                    Preconditions.checkState(size6 > 0);
                    jsValue12 = arrayValue.getElement(toInteger);
                    // Without an initial value the last present element seeds the accumulator
                    while (toInteger >= 0 && !arrayValue.hasElement(toInteger)) {
                        toInteger--;
                    }
                    if (toInteger >= 0) {
                        jsValue12 = arrayValue.getElement(toInteger);
                    }
                    Preconditions.checkState(toInteger >= 0);
                    // Steps past the seed element so that it is not folded twice.
                    toInteger--;
                } else {
                    // With an initial value, the walk starts at the last index, including it.
                    jsValue12 = jsValueArr[2];
                }
                while (toInteger >= 0) {
                    if (arrayValue.hasElement(toInteger)) {
                        ExpressionFunction expressionFunction4 = functionValue5.expression;
                        script.builtin.JsValue jsValue4 = (script.builtin.JsValue) list.get(toInteger);
                        script.builtin.JsValue numberValue = new NumberValue(Double.valueOf((double) toInteger));
                        // The argument order matches reduce: accumulator, element, index, array.
                        jsValue12 = expressionFunction4.evaluate(evaluationContext, jsValue12, jsValue4, numberValue, arrayValue);
                    }
                    toInteger--;
                }
                return jsValue12;
            }
            case 13: {
                // reverse
                Preconditions.checkArgument(jsValueArr.length == 1);
                Preconditions.checkArgument(jsValueArr[0] instanceof ArrayValue);
                // Reverses in place and returns the same array object, not a copy.
                Collections.reverse(((ArrayValue) jsValueArr[0]).elements);
                return jsValueArr[0];
            }
            case 14: {
                // shift
                Preconditions.checkArgument(jsValueArr.length == 1);
                Preconditions.checkArgument(jsValueArr[0] instanceof ArrayValue);
                List list4 = ((ArrayValue) jsValueArr[0]).elements;
                // Removes the first element, which shifts the rest down by one. An empty array
                // gives UNDEFINED.
                return !list4.isEmpty() ? (script.builtin.JsValue) list4.remove(0) : CompletionSignal.UNDEFINED;
            }
            case 15: {
                // slice
                int length2 = jsValueArr.length;
                // The start argument is required. Only the end is optional, and it defaults to the
                // size.
                Preconditions.checkArgument(length2 == 2 || length2 == 3);
                Preconditions.checkArgument(jsValueArr[0] instanceof ArrayValue);
                ArrayValue arrayValue4 = (ArrayValue) jsValueArr[0];
                // A negative start counts from the end. For size 5, -2 gives 3, and slice(-2)
                // returns the last two elements. A start past the end is clamped to the size.
                int length3 = (int) ContainerParser.toInteger(jsValueArr[1]);
                int i5;
                if (length3 < 0) {
                    i5 = Math.max(arrayValue4.elements.size() + length3, 0);
                } else {
                    i5 = Math.min(length3, arrayValue4.elements.size());
                }
                List<script.builtin.JsValue> arrayList2 = arrayValue4.elements;
                int size8 = arrayList2.size();
                if (length2 == 3) {
                    length3 = (int) ContainerParser.toInteger(jsValueArr[2]);
                    if (length3 < 0) {
                        size8 = Math.max(arrayList2.size() + length3, 0);
                    } else {
                        size8 = Math.min(length3, arrayList2.size());
                    }
                }
                // Math.max turns an end before the start into an empty result instead of a subList
                // exception. Copying the view into a new ArrayList detaches the result from the
                // source list.
                return new ArrayValue(new ArrayList<>(arrayList2.subList(i5, Math.max(i5, size8))));
            }
            case 16: {
                // some
                Preconditions.checkArgument(jsValueArr.length == 2);
                Preconditions.checkArgument(jsValueArr[0] instanceof ArrayValue);
                Preconditions.checkArgument(jsValueArr[1] instanceof FunctionValue);
                ArrayValue arrayValue7 = (ArrayValue) jsValueArr[0];
                FunctionValue functionValue6 = (FunctionValue) jsValueArr[1];
                List list = arrayValue7.elements;
                int size8 = list.size();
                boolean z2 = false;
                // The loop stops at the first truthy result. An empty array returns false.
                for (int size6 = 0; !z2 && size6 < size8 && size6 < arrayValue7.elements.size(); size6++) {
                    if (arrayValue7.hasElement(size6)) {
                        ExpressionFunction expressionFunction5 = functionValue6.expression;
                        script.builtin.JsValue jsValue3 = (script.builtin.JsValue) list.get(size6);
                        script.builtin.JsValue numberValue = new NumberValue(Double.valueOf((double) size6));
                        z2 = ContainerParser.isTruthy(expressionFunction5.evaluate(evaluationContext, jsValue3, numberValue, arrayValue7));
                    }
                }
                return new BooleanValue(Boolean.valueOf(z2));
            }
            case 17: {
                // sort
                int length5 = jsValueArr.length;
                Preconditions.checkArgument(length5 == 1 || length5 == 2);
                Preconditions.checkArgument(jsValueArr[0] instanceof ArrayValue);
                ArrayValue arrayValue2 = (ArrayValue) jsValueArr[0];
                FunctionValue functionValue;
                if (length5 == 2) {
                    Preconditions.checkArgument(jsValueArr[1] instanceof FunctionValue);
                    functionValue = (FunctionValue) jsValueArr[1];
                } else {
                    // Without a comparator argument, a DefaultComparator wrapped as a
                    // FunctionValue supplies the ordering.
                    functionValue = new FunctionValue(new DefaultComparator(0));
                }
                // Sorts the receiver's list in place through ArrayComparator, which carries the
                // function and context. The same array object is returned.
                Collections.sort(arrayValue2.elements, new ArrayComparator(0, functionValue, evaluationContext));
                return jsValueArr[0];
            }
            case 18: {
                // splice
                Preconditions.checkArgument(jsValueArr.length >= 3);
                Preconditions.checkArgument(jsValueArr[0] instanceof ArrayValue);
                ArrayValue arrayValue8 = (ArrayValue) jsValueArr[0];
                int integer = (int) ContainerParser.toInteger(jsValueArr[1]);
                int toInteger;
                if (integer < 0) {
                    // A negative start counts from the end and is clamped to 0. A large start is
                    // clamped to the size.
                    toInteger = Math.max(arrayValue8.elements.size() + integer, 0);
                } else {
                    toInteger = Math.min(integer, arrayValue8.elements.size());
                }
                int integer2 = (int) ContainerParser.toInteger(jsValueArr[2]);
                // A negative delete count is treated as zero.
                integer = Math.max(integer2, 0);
                List<script.builtin.JsValue> arrayList = arrayValue8.elements;
                // The end is clamped to the list size. For size 5, splice(1, 10, x) deletes
                // indices 1 to 4, leaving [e0, x].
                integer2 = Math.min(integer, arrayList.size() - toInteger) + toInteger;
                // The removed range is copied before clear because subList is a live view of the
                // same list.
                ArrayList<script.builtin.JsValue> arrayList4 = new ArrayList<>(arrayList.subList(toInteger, integer2));
                arrayList.subList(toInteger, integer2).clear();
                List<script.builtin.JsValue> arrayList5 = new ArrayList<>();
                for (int i7 = 3; i7 < jsValueArr.length; i7++) {
                    script.builtin.JsValue jsValue = jsValueArr[i7];
                    arrayList5.add(jsValue);
                }
                // New items go in at the start position in argument order.
                arrayList.addAll(toInteger, arrayList5);
                // Returns the removed elements as a new array. The receiver has already been
                // changed.
                return new ArrayValue(arrayList4);
            }
            case 19: {
                // unshift
                Preconditions.checkArgument(jsValueArr.length > 0);
                Preconditions.checkArgument(jsValueArr[0] instanceof ArrayValue);
                ArrayValue arrayValue7 = (ArrayValue) jsValueArr[0];
                List<script.builtin.JsValue> arrayList6 = new ArrayList<>();
                for (int i8 = 1; i8 < jsValueArr.length; i8++) {
                    script.builtin.JsValue jsValue = jsValueArr[i8];
                    arrayList6.add(jsValue);
                }
                // Inserts all arguments at the front in order, so [c] unshift a, b gives [a, b,
                // c].
                arrayValue7.elements.addAll(0, arrayList6);
                // Returns the new length, 3 in the example above.
                return new NumberValue(Double.valueOf((double) arrayValue7.elements.size()));
            }
            case 20:
                Preconditions.checkArgument(jsValueArr.length == 2);
                // Returns whether the first operand is greater than the second, according to
                // ContainerParser.isGreaterThan.
                return new BooleanValue(Boolean.valueOf(ContainerParser.isGreaterThan(jsValueArr[0], jsValueArr[1])));
            case 21:
                Preconditions.checkArgument(jsValueArr.length == 2);
                // Asks isLessThan with the operands swapped, that is, whether the second is less
                // than the first.
                return new BooleanValue(Boolean.valueOf(ContainerParser.isLessThan(jsValueArr[1], jsValueArr[0])));
            case 22: {
                Preconditions.checkArgument(jsValueArr.length == 2);
                script.builtin.JsValue jsValue13 = jsValueArr[0];
                // Objects, arrays and functions are first turned into StringValues so that they
                // compare as strings.
                if (jsValue13 instanceof ObjectValue) {
                    jsValue13 = new StringValue(ContainerParser.toStringValue(jsValue13));
                } else if (jsValue13 instanceof ArrayValue) {
                    jsValue13 = new StringValue(ContainerParser.toStringValue(jsValue13));
                } else if (jsValue13 instanceof FunctionValue) {
                    jsValue13 = new StringValue(ContainerParser.toStringValue(jsValue13));
                }
                script.builtin.JsValue jsValue14 = jsValueArr[1];
                if (jsValue14 instanceof ObjectValue) {
                    jsValue14 = new StringValue(ContainerParser.toStringValue(jsValue14));
                } else if (jsValue14 instanceof ArrayValue) {
                    jsValue14 = new StringValue(ContainerParser.toStringValue(jsValue14));
                } else if (jsValue14 instanceof FunctionValue) {
                    jsValue14 = new StringValue(ContainerParser.toStringValue(jsValue14));
                }
                // The result is !isLessThan(a, b) only when both operands are strings or both
                // convert to non-NaN numbers. Otherwise it is false, so any comparison that
                // involves NaN yields false.
                return new BooleanValue(Boolean.valueOf(((jsValue13 instanceof StringValue) && (jsValue14 instanceof StringValue)) || (!Double.isNaN(ContainerParser.toNumber(jsValue13)) && !Double.isNaN(ContainerParser.toNumber(jsValue14))) ? !ContainerParser.isLessThan(jsValue13, jsValue14) : false));
            }
            case 23:
                Preconditions.checkArgument(jsValueArr.length == 2);
                // Equality through ContainerParser.isEqual, with the second operand passed first.
                return new BooleanValue(Boolean.valueOf(ContainerParser.isEqual(jsValueArr[1], jsValueArr[0])));
            case 24:
                Preconditions.checkArgument(jsValueArr.length == 2);
                // The exact negation of opcode 23, using the same isEqual call.
                return new BooleanValue(Boolean.valueOf(!ContainerParser.isEqual(jsValueArr[1], jsValueArr[0])));
            case 25:
                Preconditions.checkArgument(jsValueArr.length == 2);
                // Returns whether the first operand is less than the second.
                return new BooleanValue(Boolean.valueOf(ContainerParser.isLessThan(jsValueArr[0], jsValueArr[1])));
            case 26: {
                Preconditions.checkArgument(jsValueArr.length == 2);
                script.builtin.JsValue jsValue15 = jsValueArr[0];
                if (jsValue15 instanceof ObjectValue) {
                    jsValue15 = new StringValue(ContainerParser.toStringValue(jsValue15));
                } else if (jsValue15 instanceof ArrayValue) {
                    jsValue15 = new StringValue(ContainerParser.toStringValue(jsValue15));
                } else if (jsValue15 instanceof FunctionValue) {
                    jsValue15 = new StringValue(ContainerParser.toStringValue(jsValue15));
                }
                script.builtin.JsValue jsValue16 = jsValueArr[1];
                if (jsValue16 instanceof ObjectValue) {
                    jsValue16 = new StringValue(ContainerParser.toStringValue(jsValue16));
                } else if (jsValue16 instanceof ArrayValue) {
                    jsValue16 = new StringValue(ContainerParser.toStringValue(jsValue16));
                } else if (jsValue16 instanceof FunctionValue) {
                    jsValue16 = new StringValue(ContainerParser.toStringValue(jsValue16));
                }
                // Uses the same conversion and NaN rule as opcode 22, with the operands swapped:
                // the result is !isLessThan(b, a).
                return new BooleanValue(Boolean.valueOf(((jsValue15 instanceof StringValue) && (jsValue16 instanceof StringValue)) || (!Double.isNaN(ContainerParser.toNumber(jsValue15)) && !Double.isNaN(ContainerParser.toNumber(jsValue16))) ? !ContainerParser.isLessThan(jsValue16, jsValue15) : false));
            }
            case 27:
                Preconditions.checkArgument(jsValueArr.length == 1);
                // Numeric negation after ContainerParser.toNumber, so a value that does not
                // convert yields NaN.
                return new NumberValue(Double.valueOf(-ContainerParser.toNumber(jsValueArr[0])));
            case 28:
                Preconditions.checkArgument(jsValueArr.length == 1);
                // Logical not of ContainerParser.isTruthy.
                return new BooleanValue(Boolean.valueOf(!ContainerParser.isTruthy(jsValueArr[0])));
            default:
                // Every opcode outside 0 to 28 lands here, including negative values. It returns
                // !isGreaterThan(b, a).
                Preconditions.checkArgument(jsValueArr.length == 2);
                return new BooleanValue(Boolean.valueOf(!ContainerParser.isGreaterThan(jsValueArr[1], jsValueArr[0])));
        }
    }
}

/*
 * Stores one sparse row of a linear system as a singly linked list laid over three parallel
 * arrays, where slot k holds a variable id, its coefficient and the slot of the next entry. Every
 * lookup or edit walks the chain from head and stops after size nodes, so each costs time in
 * proportion to the row length. A new entry is linked after the last entry with a smaller id seen
 * on the walk, which keeps ascending id order when the chain already has it. The full and nextFree
 * fields together pick the slot for the next new entry, and the arrays double when no slot is
 * left. Each insertion or removal also updates the variable's usageCount and, through addToRow or
 * removeFromRow, its record of the rows that hold it.
 */
package unnamed;

import java.util.Arrays;

public class ArrayRow implements LinearSystem.Row {
  public final VariableRegistry solver;
  public final LinearSystem owner;
  /**
   * Slot of the first entry, or -1 when the row is empty; every walk starts here.
   */
  public int head = -1;
  public int size = 0;

  /**
   * While false, a new entry takes the slot just past nextFree; once true, nextFree instead names
   * a slot freed by a removal.
   */
  public boolean full = false;
  /**
   * Starts at -1, so the first insertion into a fresh row lands in slot 0; while filling, it is
   * the highest slot handed out so far.
   */
  public int nextFree = -1;
  /**
   * Doubled whenever no slot can be found; the three arrays are always reallocated to this length
   * together.
   */
  public int capacity = 8;
  public int[] variableIds = new int[capacity];
  public float[] values = new float[capacity];
  public int[] nextIndices = new int[capacity];

  public ArrayRow(LinearSystem owner, VariableRegistry solver) {
    this.owner = owner;
    this.solver = solver;
  }

  @Override
  public SolverVariable getVariable(int i) {
    // Walks i links from head, so the cost grows with i; returns null when i is negative or not
    // below size.
    int current = head;
    for (int idx = 0; current != -1 && idx < size; idx++) {
      // The stored id is also the index into the registry's variable array.
      if (idx == i) return ((SolverVariable[]) solver.variables)[variableIds[current]];
      current = nextIndices[current];
    }
    return null;
  }

  @Override
  public void add(SolverVariable variable, float multiplier, boolean isSlack) {
    // Coefficients with a magnitude below 0.001 are dropped rather than stored, so tiny products
    // never create entries.
    if (multiplier > -0.001f && multiplier < 0.001f) {
      return;
    }

    int previous = -1;
    int current = head;
    int idx = 0;
    // An empty row always puts the entry in slot 0, whatever nextFree holds; after clear nextFree
    // is -1, so the increment below brings it to 0.
    if (current == -1) {
      head = 0;
      values[head] = multiplier;
      variableIds[head] = variable.id;
      nextIndices[head] = -1;
      variable.usageCount++;
      variable.addToRow(owner);
      size++;
      if (!full) {
        nextFree++;
        if (nextFree >= variableIds.length) {
          full = true;
          nextFree = variableIds.length - 1;
        }
      }
      return;
    }

    // One pass both finds an existing entry for the variable and records in previous the last node
    // with a smaller id, which is the insertion point if there is no match.
    while (current != -1 && idx < size) {
      if (variableIds[current] == variable.id) {
        // Adding to an existing entry sums the coefficients; for example 0.5 plus -0.4996 gives
        // 0.0004, which is snapped to 0 and unlinks the entry.
        float value = values[current] + multiplier;
        if (value > -0.001f && value < 0.001f) {
          value = 0;
        }

        values[current] = value;
        if (value == 0) {
          if (current == head) {
            head = nextIndices[current];
          } else {
            nextIndices[previous] = nextIndices[current];
          }
          // The variable leaves the owner's row set only when isSlack is true; usageCount and size
          // drop either way.
          if (isSlack) {
            variable.removeFromRow(owner);
          }

          // While the row is full, the unlinked slot becomes the next one to reuse.
          if (full) {
            nextFree = current;
          }

          variable.usageCount--;
          size--;
        }
        return;
      }

      if (variableIds[current] < variable.id) {
        previous = current;
      }

      current = nextIndices[current];
      idx++;
    }

    // don't have item yet, add it
    current = nextFree;
    if (full) {
      if (variableIds[current] != -1) {
        current = variableIds.length;
      }
    } else {
      current++;
    }

    // When no slot is at hand but the row is under capacity, scan for any slot whose id is -1.
    if (current >= variableIds.length  && size < variableIds.length) {
      for (int i = 0; i < variableIds.length; i++) {
        if (variableIds[i] == -1) {
          current = i;
          break;
        }
      }
    }

    // Growth example: with capacity 8 and all eight slots used, current becomes 8, capacity 16 and
    // nextFree 7, and after the write below nextFree advances to 8, back in the filling phase.
    if (current >= variableIds.length) {
      current = variableIds.length;
      capacity *= 2;
      full = false;
      nextFree = current - 1;
      values = Arrays.copyOf(values, capacity);
      variableIds = Arrays.copyOf(variableIds, capacity);
      nextIndices = Arrays.copyOf(nextIndices, capacity);
    }

    variableIds[current] = variable.id;
    values[current] = multiplier;
    // Linking after previous keeps the id order; when no smaller id was seen, the entry becomes
    // the new head.
    if (previous != -1) {
      nextIndices[current] = nextIndices[previous];
      nextIndices[previous] = current;
    } else {
      nextIndices[current] = head;
      head = current;
    }

    variable.usageCount++;
    variable.addToRow(owner);
    size++;
    if (!full) {
      nextFree++;
    }
    // Once nextFree would pass the last slot, the row switches to the full phase with nextFree
    // parked on the last index.
    if (nextFree >= variableIds.length) {
      full = true;
      nextFree = variableIds.length - 1;
    }
  }

  @Override
  public int getSize() {
    return size;
  }

  @Override
  public final void clear() {
    int current = head;
    // Detaches each listed variable from the owner; the arrays keep their contents, but head -1
    // and size 0 make them unreachable, and nextFree -1 restarts filling at slot 0.
    for (int i = 0; current != -1 && i < size; i++) {
      SolverVariable variable = ((SolverVariable[]) solver.variables)[variableIds[current]];
      if (variable != null) variable.removeFromRow(owner);
      current = nextIndices[current];
    }

    head = -1;
    nextFree = -1;
    full = false;
    size = 0;
  }

  @Override
  public final float removeVariable(SolverVariable variable, boolean removeFromDefinition) {
    int previous = -1;
    int current = head;
    if (current == -1) return 0;

    for (int i = 0; current != -1 && i < size; i++) {
      if (variableIds[current] == variable.id) {
        if (current == head) {
          head = nextIndices[current];
        } else {
          nextIndices[previous] = nextIndices[current];
        }

        if (removeFromDefinition) {
          variable.removeFromRow(owner);
        }
        variable.usageCount--;
        size--;
        // An id of -1 marks the slot as free for the slot search in add and put.
        variableIds[current] = -1;
        if (full) nextFree = current;
        // The coefficient is still intact here, because only the id and the links were changed.
        return values[current];
      }
      previous = current;
      current = nextIndices[current];
    }

    return 0;
  }

  @Override
  public final void put(SolverVariable variable, float value) {
    // A zero value means removal, and that removal always detaches the owner from the variable.
    if (value == 0) {
      removeVariable(variable, true);
      return;
    }

    int previous = -1;
    int current = head;
    if (current == -1) {
      head = 0;
      values[head] = value;
      variableIds[head] = variable.id;
      nextIndices[head] = -1;
      variable.usageCount++;
      variable.addToRow(owner);
      size++;
      if (!full) {
        nextFree++;
        if (nextFree >= variableIds.length) {
          full = true;
          nextFree = variableIds.length - 1;
        }
      }
      return;
    }

    for (int i = 0; current != -1 && i < size; i++) {
      // Overwriting an existing entry leaves usageCount and row membership unchanged and, unlike
      // add, applies no 0.001 threshold.
      if (variableIds[current] == variable.id) {
        values[current] = value;
        return;
      }

      if (variableIds[current] < variable.id) {
        previous = current;
      }

      current = nextIndices[current];
    }

    // don't have item yet, add it
    current = nextFree;
    if (full) {
      if (variableIds[current] != -1) {
        current = variableIds.length;
      }
    } else {
      current++;
    }

    if (current >= variableIds.length  && size < variableIds.length) {
      for (int i = 0; i < variableIds.length; i++) {
        if (variableIds[i] == -1) {
          current = i;
          break;
        }
      }
    }

    if (current >= variableIds.length) {
      current = variableIds.length;
      capacity *= 2;
      full = false;
      nextFree = current - 1;
      values = Arrays.copyOf(values, capacity);
      variableIds = Arrays.copyOf(variableIds, capacity);
      nextIndices = Arrays.copyOf(nextIndices, capacity);
    }

    variableIds[current] = variable.id;
    values[current] = value;
    if (previous != -1) {
      nextIndices[current] = nextIndices[previous];
      nextIndices[previous] = current;
    } else {
      nextIndices[current] = head;
      head = current;
    }

    variable.usageCount++;
    variable.addToRow(owner);
    size++;
    if (!full) {
      nextFree++;
    }
    // Besides the nextFree check below, put also enters the full phase as soon as size reaches the
    // array length.
    if (size >= variableIds.length) {
      full = true;
    }

    if (nextFree >= variableIds.length) {
      full = true;
      nextFree = variableIds.length - 1;
    }
  }

  @Override public void invert() {
    int current = head;
    for (int i = 0; current != -1 && i < size; i++) {
      // Negates each coefficient in place, so 2 for x and -1 for y become -2 and 1.
      values[current] *= -1f;
      current = nextIndices[current];
    }
  }

  /**
   * Implements {@link LinearSystem.Row#getValue(SolverVariable)}.
   *
   * @param variable the variable to look up
   * @return value of the variable, or 0 if it is not in this row
   */
  @Override
  public final float getValue(SolverVariable variable) {
    int current = head;
    for (int i = 0; current != -1 && i < size; i++) {
      if (variableIds[current] == variable.id) return values[current];
      current = nextIndices[current];
    }
    return 0;
  }

  /** Implements {@link LinearSystem.Row#contains(SolverVariable)}. */
  @Override
  public boolean contains(SolverVariable variable) {
    int current = head;
    if (current == -1) return false;
    for (int i = 0; current != -1 && i < size; i++) {
      if (variableIds[current] == variable.id) return true;
      current = nextIndices[current];
    }
    return false;
  }

  /** Implements {@link LinearSystem.Row#divide} */
  @Override
  public void divide(float value) {
    int current = head;
    for (int i = 0; current != -1 && i < size; i++) {
      // Plain float division of each coefficient; the results are not checked against the 0.001
      // threshold afterwards.
      values[current] /= value;
      current = nextIndices[current];
    }
  }

  @Override
  public float getValueAt(int index) {
    int current = head;
    for (int i = 0; current != -1 && i < size; i++) {
      // A positional read that matches getVariable(index), so the two together enumerate the row;
      // an index out of range gives 0.
      if (i == index) return values[current];
      current = nextIndices[current];
    }
    return 0;
  }

  @Override
  public float substituteRow(LinearSystem row, boolean isSlack) {
    float value = getValue(row.variable);
    removeVariable(row.variable, isSlack);

    LinearSystem.Row r = row.row;
    // The count is read once, before any adding; this local shadows the field size.
    int size = r.getSize();
    for (int i = 0; i < size; i++) {
      SolverVariable variable = r.getVariable(i);
      float amount = r.getValue(variable) * value;
      add(variable, amount, isSlack);
    }
    return value;
  }

  @Override
  public String toString() {
    String sb = "";
    int current = head;
    for (int i = 0; current != -1 && i < size; i++) {
      // One " -> coefficient : variable" piece for each entry, in chain order.
      sb += " -> " + values[current] + " : " + ((SolverVariable[]) solver.variables)[variableIds[current]];
      current = nextIndices[current];
    }
    return sb;
  }
}

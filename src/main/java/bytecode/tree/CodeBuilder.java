/*
 * Records one method as a tree. Each visit call appends a node to the instruction list, while
 * try-catch blocks, local variables, annotations and attributes go to their own lists, most of
 * them created on first use. Labels are mapped to LabelNode objects through the label's attachment
 * field, so every reference to one label shares a single node, whether it comes from a jump,
 * switch, frame or try-catch bound. Annotation methods return the new node for the caller to fill.
 * The no-argument and five-argument constructors use a fixed api value and throw unless the
 * runtime class equals baseClass, which is loaded by name when the class is initialised.
 */
package bytecode.tree;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A node that represents a method.
 *
 */
public class CodeBuilder extends lib.shaded.bytecode.CodeVisitor {
	
	/**
	 * These are access flags; the full constructor tests them against Modifier.ABSTRACT.
	 */
	public int access;
	public String name;
	public String desc;
	public String signature;
	/**
	 * Set only by the constructors that take access flags, and empty when no exceptions are given.
	 */
	public List exceptions;
	/**
	 * Holds NameIndexPair entries from addLocalName, and stays null until the first call.
	 */
	public List localNames;
    public List visibleAnnotations;
    public List invisibleAnnotations;
    public List visibleTypeAnnotations;
    public List invisibleTypeAnnotations;
    public List attrs;
    /**
     * Holds the last object added to any TrackingList that newTypeAnnotationList creates for this
     * builder.
     */
    public Object lastValue;
	
	/**
	 * Indexed by parameter position. The array is sized from desc's argument count on first use,
	 * and each slot's list is created when it is first needed.
	 */
	public List[] visibleParameterAnnotations;
	public List[] invisibleParameterAnnotations;

	/**
	 * Every constructor path creates this list, so the visit methods append to it without a null
	 * check.
	 */
	public InsnList instructions;
	/**
	 * Created only by the constructors that take access flags.
	 */
	public List tryCatchBlocks;
    public int maxStack;
    public int maxLocals;
    /**
     * Created only by the full constructors, and only for methods that are not abstract.
     */
    public List localVariables;
    public List visibleLocalVariableTypeAnnotations;
    public List invisibleLocalVariableTypeAnnotations;
    
	/**
	 * Uses the fixed api value through the int constructor, then applies the baseClass check.
	 */
	public CodeBuilder() {
		 this(327680);
	      if (this.getClass() != baseClass) {
	         throw new IllegalStateException();
	      }
	}
	
	public CodeBuilder(int api) {
		super(api);
		this.instructions = new InsnList();
	}
	
	public CodeBuilder(int access, String name, String desc, String signature, String[] exceptions) {
	      this(327680, access, name, desc, signature, exceptions);
	      if (this.getClass() != baseClass) {
	         throw new IllegalStateException();
	      }
	}

	public CodeBuilder(int api, int access, String name, String desc, String signature, String[] exceptions) {
		super(api);
		this.access = access;
		this.name = name;
		this.desc = desc;
		this.signature = signature;
		// Capacity matches the exceptions array, or is zero when the array is null; the names are
		// copied in below.
		this.exceptions = new ArrayList<>(exceptions == null ? 0 : exceptions.length);
		// For example, access 0x0401 (public abstract) has bit 0x0400 set, so localVariables stays
		// null.
		boolean isAbstract = (access & Modifier.ABSTRACT) != 0;
		if (!isAbstract) {
			this.localVariables = new ArrayList<>(5);
		}
	    this.tryCatchBlocks = new ArrayList<>();
		if (exceptions != null) {
			this.exceptions.addAll(Arrays.asList(exceptions));
		}
		this.instructions = new InsnList();
	}

	/**
	 * Appends entries in call order; duplicate names or indexes are kept.
	 */
	public void addLocalName(String name, int index) {
		if (this.localNames == null) {
			this.localNames = new ArrayList<>(5);
		}
		this.localNames.add(new NameIndexPair(name, index));
	}

    /**
     * Builds an AnnotationNode around a TrackingList bound to this builder, so anything added to
     * that list is also recorded in lastValue.
     */
    public lib.shaded.bytecode.AnnotationReceiver newTypeAnnotationList() {
	      return new AnnotationNode(new TrackingList(this, 0));
	   }

	/**
	 * Visible and invisible annotations go to separate lists, each created with capacity 1 on
	 * first use.
	 */
	public lib.shaded.bytecode.AnnotationReceiver addAnnotation(String desc, boolean visible) {
	      AnnotationNode an = new AnnotationNode(desc);
	      if (visible) {
	         if (this.visibleAnnotations == null) {
	            this.visibleAnnotations = new ArrayList<>(1);
	         }

	         this.visibleAnnotations.add(an);
	      } else {
	         if (this.invisibleAnnotations == null) {
	            this.invisibleAnnotations = new ArrayList<>(1);
	         }

	         this.invisibleAnnotations.add(an);
	      }

	      return an;
	}
	
	public lib.shaded.bytecode.AnnotationReceiver addTypeAnnotation(int typeRef, lib.shaded.bytecode.TypeAnnotationPath typePath, String desc, boolean visible) {
	      TypeAnnotationNode an = new TypeAnnotationNode(typeRef, typePath, desc);
	      if (visible) {
	         if (this.visibleTypeAnnotations == null) {
	            this.visibleTypeAnnotations = new ArrayList<>(1);
	         }

	         this.visibleTypeAnnotations.add(an);
	      } else {
	         if (this.invisibleTypeAnnotations == null) {
	            this.invisibleTypeAnnotations = new ArrayList<>(1);
	         }

	         this.invisibleTypeAnnotations.add(an);
	      }

	      return an;
	   }

	/**
	 * Both arrays have one slot per argument type in desc, so parameter must be between 0 and
	 * count minus 1. For example, the desc (ILjava/lang/String;)V gives two slots.
	 */
	public lib.shaded.bytecode.AnnotationReceiver addParameterAnnotation(int parameter, String desc, boolean visible) {
	      AnnotationNode an = new AnnotationNode(desc);
	      if (visible) {
	         if (this.visibleParameterAnnotations == null) {
	            this.visibleParameterAnnotations = new List[lib.shaded.bytecode.TypeDescriptor.argumentTypes(this.desc).length];
	         }

	         if (this.visibleParameterAnnotations[parameter] == null) {
	            this.visibleParameterAnnotations[parameter] = new ArrayList<>(1);
	         }

	         this.visibleParameterAnnotations[parameter].add(an);
	      } else {
	         if (this.invisibleParameterAnnotations == null) {
	            this.invisibleParameterAnnotations = new List[lib.shaded.bytecode.TypeDescriptor.argumentTypes(this.desc).length];
	         }

	         if (this.invisibleParameterAnnotations[parameter] == null) {
	            this.invisibleParameterAnnotations[parameter] = new ArrayList<>(1);
	         }

	         this.invisibleParameterAnnotations[parameter].add(an);
	      }

	      return an;
	   }

	public void addAttribute(lib.shaded.bytecode.CodeAttribute attribute) {
		if (this.attrs == null) {
			this.attrs = new ArrayList<>(1);
		}
		this.attrs.add(attribute);
	}
	
    //// bytecode builder methods ////
	
	public void visitFrame(int type, int nLocal, Object[] local, int nStack, Object[] stack) {
		// CodeLabel entries in the local and stack arrays become their shared LabelNode, other
		// entries are copied as they are, and null arrays stay null.
		instructions.add(new FrameNode(type, nLocal, local == null ? null : toRawArray(local), nStack, stack == null ? null :toRawArray(stack)));
	}

	public void visitInsn(int opcode) {
		instructions.add(new InsnNode(opcode));
	}
	
	public void visitIntInsn(int opcode, int operand) {
		instructions.add(new IntInsnNode(opcode, operand));
	}
	
	public void visitVarInsn(int opcode, int var) {
		instructions.add(new VarInsnNode(opcode, var));
	}

	public void visitFieldInsn(final int opcode, String type) {
		instructions.add(new FieldInsnNode(opcode, type));
	}

	public void visitMethodInsn(final int opcode, final String owner, final String name, final String desc) {
		instructions.add(new MethodInsnNode(opcode, owner, name, desc));
	}
	
	/**
	 * Records its own node only when api is below 327680 and hands the call to the superclass
	 * otherwise. The five-argument form below does the opposite, so any api value handles exactly
	 * one of the two forms itself.
	 */
	public void visitItfMethodInsn(final int opcode, final String owner, final String name, final String desc) {
		
		if(api >= 327680) {
			super.visitItfMethodInsn(opcode, owner, name, desc);
			return;
		}
		
    	instructions.add(new ItfMethodInsnNode(opcode, owner, name, desc));
	}
	
	public void visitItfMethodInsn(final int opcode, final String owner, final String name, final String desc,final boolean itf) {
		
		if(api < 327680) {
			super.visitItfMethodInsn(opcode, owner, name, desc, itf);
			return;
		}
		
    	instructions.add(new ItfMethodInsnNode(opcode, owner, name, desc, itf));
	}
	
	public void visitInvokeDynamicInsn(final String name, final String desc, final lib.shaded.bytecode.BootstrapHandle bsm, final Object... bsmArgs) {
		instructions.add(new InvokeDynamicInsnNode(name, desc, bsm, bsmArgs));
	}
	
	public void visitInsnLabel(int opcode, lib.shaded.bytecode.CodeLabel label) {
		instructions.add(new LabelInsnNode(opcode, toOperand(label)));
	}

	public void visitLabel(lib.shaded.bytecode.CodeLabel label) {
		instructions.add(toOperand(label));
	}
	
	public void visitConstant(Object cst) {
		instructions.add(new ConstantNode(cst));
	}
	
	public void visitIincInsn(int var, int increment) {
		instructions.add(new IincInsnNode(var, increment));
	}

	/**
	 * Builds a SwitchNode from the min..max range, with one target per label in order.
	 */
	public void visitLookupSwitch(final int min, final int max, lib.shaded.bytecode.CodeLabel dflt, lib.shaded.bytecode.CodeLabel... labels) {
		instructions.add(new SwitchNode(min, max, toOperand(dflt), toOperands(labels)));
	}

	/**
	 * Builds a LookupSwitchNode from the default label, the keys as given and the converted
	 * labels.
	 */
	public void visitTableSwitch(lib.shaded.bytecode.CodeLabel dflt, int[] keys, lib.shaded.bytecode.CodeLabel[] labels) {
		instructions.add(new LookupSwitchNode(toOperand(dflt), keys, toOperands(labels)));
	}
	
	public void visitLdcInsn(final String ldc,final int ldcFunction){
		instructions.add(new StringIntNode(ldc, ldcFunction));
	}
	
	public void visitJumpInsn(final int opcode,lib.shaded.bytecode.CodeLabel label){
		instructions.add(new JumpInsnNode(opcode, toOperand(label)));
	}
	
    /**
     * Attaches the annotation to the last instruction that has a real index, walking back past
     * trailing nodes whose getIndex is -1. At least one indexed node must already be in the list.
     */
    public lib.shaded.bytecode.AnnotationReceiver addInsnTypeAnnotation(int typeRef, lib.shaded.bytecode.TypeAnnotationPath typePath, String desc, boolean visible) {
        Node currentInstruction;
        // skip trailing nodes that have no index
        for (currentInstruction = this.instructions.getLast(); currentInstruction.getIndex() == -1; currentInstruction = currentInstruction.getPrevious()) {
        }
        TypeAnnotationNode an = new TypeAnnotationNode(typeRef, typePath, desc);
        if (visible) {
            if (currentInstruction.visibleTypeAnnotations == null) {
                currentInstruction.visibleTypeAnnotations = new ArrayList<>(1);
            }
            currentInstruction.visibleTypeAnnotations.add(an);
        } else {
            if (currentInstruction.invisibleTypeAnnotations == null) {
                currentInstruction.invisibleTypeAnnotations = new ArrayList<>(1);
            }
            currentInstruction.invisibleTypeAnnotations.add(an);
        }
        return an;
    }
    
    /**
     * Blocks are kept in visit order, and that position is the index that
     * addTryCatchTypeAnnotation reads back.
     */
    public void visitTryCatchBlock(lib.shaded.bytecode.CodeLabel start, lib.shaded.bytecode.CodeLabel end, lib.shaded.bytecode.CodeLabel handler, String type) {
        tryCatchBlocks.add(new TryCatchBlockNode(toOperand(start), toOperand(end), toOperand(handler), type));
    }

    /**
     * For example, typeRef 0x42000300 gives (0x000300)>>8 = 3, which is the fourth block visited,
     * so a block must be visited before its annotation.
     */
    public lib.shaded.bytecode.AnnotationReceiver addTryCatchTypeAnnotation(int typeRef, lib.shaded.bytecode.TypeAnnotationPath typePath, String desc, boolean visible) {
        // bits 8..23 of typeRef hold the try-catch block index
        TryCatchBlockNode handler = (TryCatchBlockNode) this.tryCatchBlocks.get((typeRef & 0xFFFF00) >> 8);
        TypeAnnotationNode an = new TypeAnnotationNode(typeRef, typePath, desc);
        if (visible) {
            if (handler.visibleTypeAnnotations == null) {
                handler.visibleTypeAnnotations = new ArrayList<>(1);
            }
            handler.visibleTypeAnnotations.add(an);
        } else {
            if (handler.invisibleTypeAnnotations == null) {
                handler.invisibleTypeAnnotations = new ArrayList<>(1);
            }
            handler.invisibleTypeAnnotations.add(an);
        }
        return an;
    }
    
    /**
     * Appends to localVariables, which exists only for a non-abstract method built by a full
     * constructor.
     */
    public void visitLocalVariable(String name, String desc, String signature, lib.shaded.bytecode.CodeLabel start, lib.shaded.bytecode.CodeLabel end, int index) {
        this.localVariables.add(new LocalVariableNode(name, desc, signature, toOperand(start), toOperand(end), index));
    }

    /**
     * The start, end and index arrays are kept side by side, and the labels become their shared
     * LabelNode.
     */
    public lib.shaded.bytecode.AnnotationReceiver addLocalVariableTypeAnnotation(int typeRef,
            lib.shaded.bytecode.TypeAnnotationPath typePath, lib.shaded.bytecode.CodeLabel[] start, lib.shaded.bytecode.CodeLabel[] end, int[] index,
            String desc, boolean visible) {
        LocalVariableAnnotationNode an = new LocalVariableAnnotationNode(typeRef, typePath, toOperands(start), toOperands(end), index, desc);
        if (visible) {
            if (this.visibleLocalVariableTypeAnnotations == null) {
                this.visibleLocalVariableTypeAnnotations = new ArrayList<>(1);
            }
            this.visibleLocalVariableTypeAnnotations.add(an);
        } else {
            if (this.invisibleLocalVariableTypeAnnotations == null) {
                this.invisibleLocalVariableTypeAnnotations = new ArrayList<>(1);
            }
            this.invisibleLocalVariableTypeAnnotations.add(an);
        }
        return an;
    }
    
    public void setMaxs(int maxStack, int maxLocals) {
        this.maxStack = maxStack;
        this.maxLocals = maxLocals;
    }
    
    
    /**
     * Both visitCode and visitEnd do nothing, because the tree is already complete from what the
     * visit calls appended.
     */
    public void visitCode() {
    }

    public void visitEnd() {
    }
    
	/**
	 * Returns the label node attached to the given label, attaching a new one
	 * if there is none yet.
	 * 
	 * @param label
	 * @return
	 */
	protected LabelNode toOperand(lib.shaded.bytecode.CodeLabel label) {
		// The node is stored in attachment, so, for example, a jump and the later visitLabel for
		// the same label get the same LabelNode, created by whichever call comes first. Any
		// attachment that is not a LabelNode is replaced.
		if(!(label.attachment instanceof LabelNode)){
			label.attachment = new LabelNode();
		}
		return (LabelNode)label.attachment;
	}
	
	/**
	 * Converts each label with {@link #toOperand}.
	 * 
	 * @param labels
	 * @return
	 */
	private LabelNode[] toOperands(lib.shaded.bytecode.CodeLabel[] labels) {
	      // Keeps input order and length; an empty input gives an empty array.
	      LabelNode[] nodes = new LabelNode[labels.length];
	      for(int i = 0; i < labels.length; ++i) {
	         nodes[i] = toOperand(labels[i]);
	      }

	      return nodes;
	   }
	
	/**
	 * Fills a new array, so the caller's array is left unchanged when labels are swapped for
	 * nodes.
	 */
	private Object[] toRawArray(Object[] values) {
	      Object[] nodes = new Object[values.length];

	      for(int i = 0; i < nodes.length; ++i) {
	    	  
	    	  Object value = values[i];
	    	  
	    	  if (value instanceof lib.shaded.bytecode.CodeLabel) {
	    		  value = toOperand((lib.shaded.bytecode.CodeLabel) value);
	    	  }
	    	  nodes[i] = value;
	      }

	      return nodes;
    }
		
    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError; used for baseClass, this makes
     * CodeBuilder's static initialisation fail with that error.
     */
    static Class loadClassOrFail(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
	/**
	 * Resolved once when CodeBuilder is initialised; the two constructors that use the fixed api
	 * value compare getClass() against it.
	 */
	static Class baseClass = loadClassOrFail("");
}

/*
 * Builds an abstract syntax tree for a small module language from a stream of tokens, using the
 * table-driven LR parser in the Beaver runtime. The base parser reads PARSING_TABLES to decide
 * when to shift and when to reduce. At each reduction it calls invokeReduceAction with a rule
 * number, and that method picks the matching entry of the actions array. Each action reads the
 * values of the rule's right-hand-side symbols from the symbol stack, casts them to AST types, and
 * returns a new node or an existing child, which stands in for those symbols from then on. Lists
 * of imports, declarations, parameters, statements and expressions start empty and grow one
 * element per reduction, and the action that builds a Module combines the import and declaration
 * lists.
 */
package parser;

import ast.Accessibility;
import ast.AddExpr;
import ast.ArrayIndex;
import ast.ArrayLiteral;
import ast.ArrayTypeName;
import ast.Assignment;
import ast.Block;
import ast.BooleanLiteral;
import ast.BooleanTypeName;
import ast.BreakStmt;
import ast.Call;
import ast.Declaration;
import ast.DivExpr;
import ast.EqExpr;
import ast.Expr;
import ast.ExprStmt;
import ast.FieldDeclaration;
import ast.FunctionDeclaration;
import ast.FunctionName;
import ast.GeqExpr;
import ast.GtExpr;
import ast.IfStmt;
import ast.Import;
import ast.IntLiteral;
import ast.IntTypeName;
import ast.LHSExpr;
import ast.LeqExpr;
import ast.List;
import ast.LocalVarDecl;
import ast.LtExpr;
import ast.ModExpr;
import ast.Module;
import ast.MulExpr;
import ast.NegExpr;
import ast.NeqExpr;
import ast.Opt;
import ast.Parameter;
import ast.ReturnStmt;
import ast.Stmt;
import ast.StringLiteral;
import ast.SubExpr;
import ast.TypeDeclaration;
import ast.TypeName;
import ast.UserTypeName;
import ast.VarDecl;
import ast.VarDeclStmt;
import ast.VarName;
import ast.VoidTypeName;
import ast.WhileStmt;

import beaver.Action;
import beaver.ParsingTables;
import beaver.Symbol;

public class Parser extends beaver.Parser
{
  /**
   * Token codes the scanner must attach to each symbol it hands over; the values must match the
   * token numbering PARSING_TABLES was built with, so changing one alone makes the parser misread
   * input. ID, STRING_LITERAL and INT_LITERAL symbols must carry their text as a String value,
   * because the actions below cast .value to String.
   */
  static public class Terminals
  {
    static public final short EOF = 0; // end-of-file
    static public final short ID = 1;
    static public final short LBRACKET = 2;
    static public final short MINUS = 3;
    static public final short LPAREN = 4;
    static public final short STRING_LITERAL = 5;
    static public final short INT_LITERAL = 6;
    static public final short TRUE = 7;
    static public final short FALSE = 8;
    static public final short RPAREN = 9;
    static public final short SEMICOLON = 10;
    static public final short RBRACKET = 11;
    static public final short VOID = 12;
    static public final short BOOLEAN = 13;
    static public final short INT = 14;
    static public final short LCURLY = 15;
    static public final short PLUS = 16;
    static public final short IF = 17;
    static public final short WHILE = 18;
    static public final short BREAK = 19;
    static public final short RETURN = 20;
    static public final short RCURLY = 21;
    static public final short COMMA = 22;
    static public final short TIMES = 23;
    static public final short DIV = 24;
    static public final short MOD = 25;
    static public final short EQL = 26;
    static public final short TYPE = 27;
    static public final short MODULE = 28;
    static public final short ELSE = 29;
    static public final short IMPORT = 30;
    static public final short PUBLIC = 31;
    static public final short EQEQ = 32;
    static public final short NEQ = 33;
    static public final short LT = 34;
    static public final short LEQ = 35;
    static public final short GT = 36;
    static public final short GEQ = 37;
  }
  
  /**
   * Encoded parse tables, built once when the class initializes and shared by every Parser
   * instance. The rule numbers these tables produce index the actions array, so the string and the
   * array have to be kept in step.
   */
  static final ParsingTables PARSING_TABLES = new ParsingTables(
    "U9pDLcbO5LKOVcUkG4Z6DHKN0j4KhoKYgy05j3Go2nCN4aGjBN51SK4nGyMoHVlLJt$MFt$MdxBTqieMspFAYh8iRJ6qpQnExvpvxjovCnV2j2VlFEzvl#ryyvsPSxwvWFaWrc8wAZ4BD#1cp4GD#c8bLgC56x0HQJ0n55aOZJ7exuiin$Mu9HAf7dSYX$GSYO0JsNDSdsxZ4d4VafsuIvougr60Qp4Nar65YLYEyHYWLtFvl$1aTEiPtgrdbCTJIyyrZYMCPIwj2gLOscDyFMxq#DFfZxMCf2NNytGIS9KdAkIRb#EpvFaiHJxBL9zbXiyosr#HUj9d#GbDM1#d0kzQpbUlyztv5DRXVjo1Cb#i#zqqe0JpiG2BS1kMNF2gBZRTlVA5CTgjCThY6ErsRDQxlWsNOYlgb48$ojlKQJIZrJwTwWII#AJjashFhU3SUz4ksYHgjZJDaUPHQfFSDs42xkJRgjENdQSErRpRK#fRliijp6vTARWCGV90eXgRa8h168HX684hS2KoaOrnACHOJ44#Yd4Tvc0L6d4NjcC5xi4QxiKTU03sRoVkXi7E5s07Ic2lIMA7oMKTULndFzudbJdxitCCuDq6#I87i$yDTI8hUnrfE94znwLs6rVAjHSxSM4dBfkTCSIrMrrXd3xvzcho$qUFsrBayLUSOxpNRrkyJwU4NxRUpFllBDwAadqMIq$fnSpprGDn8pAf1tsUs6goUA96yaIDulVsGbTriUcnA##zPkzwWvaAcG$yiXdSUrRsSZcToUm6GP6ZSuVp#nxLuac6v4vXhaBc3#ZBpXFG$woIPLS5zMLGAz0Sf3UDNQ60bVJXPSLbK1x6sBvwrrbNieQXwqtG5jQjz4$70hlQEL0zJIeXAjjropGQ03ET66thPXQncCWaiedvH8FCLHPBt59YILJ7GB6lOCugSYELiUIvv0hnhQHl1daPbHgnBPVvdPIRNFdh6LlhqZdFM4XU9VfwwbODgsKTJKGpzH7aDXeIoG#9RtSaZypTGDl3v6QvDzTlx8dwZKVfcohoNlTSiUsZVvt7Tb3uRGwvv0x6p2H$JguX7oVF8dUHQybdoFF8rZDgaRfc4nibJndbjM8F4QrYRoNo$JMPSuZf8cyHNa1iSiLi9TOGV3xcPi$y7SIsYCvNVIpg0vy7kmUGxV9tkDP#qfKddyDaRttYA#LGxSgxHxXUkD7bUqou9JO73lZpuf17F#pHEpswx0lxJB2kLE6qEBcFUzQGxlBjTicduimzwxUPMU9xn6PZaV0HuQF29uIx97wxDzS$WNE7nBUR6UUQAtuUx8Byr9$gT$Kp#InSF$KLSKOTq$ANMZlg#7Wkr1UErabyfgLFrITgF$bZzP7gq9R3waFD7wX37DyZtY1U9LvI1zH#zQBslgzUutXGxTFQyyHUzPnwLZsZzQVLo#e9yYl4wyIxn3i4JwjwYtXJHxsWnoDw$46FtrargEzLb$fHdTGMdcFrjPQ#KRyvzV#gVb5$QUaF3jFuxp6HNTRKdRQCtRsKihNxm#pIONRnCFt5xDR5iBg5uM222tcS5u7r9Ph8s7BAvPGBcQz00$oN5X0a4Ga2KsocHWxb7CxB5enX3H6Cfoy#37uJ0mA3NyY02mQxkqaO#kjc8SHS8Sq1OSFHAyWLhBM8SX7bINy3YWiUsG=="
  );
  
  /**
   * Hands the shared tables to the base parser. The actions field is initialized only after this
   * super call returns, which causes no problem because reductions happen later, during parsing.
   */
  public Parser()
  {
    super(PARSING_TABLES);
  }
  
  /**
   * Callback from the base parser on every reduction. rule_num selects the action, and offset
   * locates the rule's right-hand side on the stack: every action reads its i-th symbol at offset
   * + i. The returned symbol takes the place of those symbols.
   */
  protected Symbol invokeReduceAction(int rule_num, int offset)
  {
    // A rule number outside the array throws ArrayIndexOutOfBoundsException, so the array must
    // hold exactly one action per rule, in table order. Inserting or reordering an entry attaches
    // every later rule to the wrong builder without any error.
    return actions[rule_num].reduce(_symbols, offset);
  }
  
  // reduce actions, indexed by grammar rule number
  private final Action[] actions = new Action[] {
    new Action() {
        // Builds the module node by reading the name from symbol 2, the imports from symbol 4 and
        // the declarations from symbol 5; symbols 1 and 3 are not read. A stack value that is not
        // a List throws ClassCastException at the cast, but element types are unchecked and only
        // fail when an element is used.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_id = _symbols[offset + 2];
          final String id = (String) _symbol_id.value;
          
          final Symbol _symbol_imports = _symbols[offset + 4];
          final List<Import> imports = (List<Import>) _symbol_imports.value;
          
          final Symbol _symbol_decls = _symbols[offset + 5];
          final List<Declaration> decls = (List<Declaration>) _symbol_decls.value;
          
          return new Module("", id, imports, decls);
        }
      }
    ,
    new Action() {
        // Left-recursive step for imports: symbol 1 is the list built so far and symbol 2 the next
        // import. Two imports a and b are therefore reduced as the empty list, then add a, then
        // add b, which keeps source order. Whatever add returns becomes the reduced value.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_imps = _symbols[offset + 1];
          final List<Import> imps = (List<Import>) _symbol_imps.value;
          
          final Symbol _symbol_imp = _symbols[offset + 2];
          final Import imp = (Import) _symbol_imp.value;
          
          return imps.add(imp);
        }
      }
    ,
    new Action() {
        // Base case that is reduced before the first import; a module with no imports ends up with
        // this empty list rather than null.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          return new List<Import>();
        }
      }
    ,
    new Action() {
        // Import node built from the identifier at symbol 2; symbol 1 is not read.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_id = _symbols[offset + 2];
          final String id = (String) _symbol_id.value;
          
          return new Import("", id);
        }
      }
    ,
    new Action() {
        // Accumulates top-level declarations in source order, in the same way as imports: list at
        // symbol 1, new declaration at symbol 2.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_decls = _symbols[offset + 1];
          final List<Declaration> decls = (List<Declaration>) _symbol_decls.value;
          
          final Symbol _symbol_decl = _symbols[offset + 2];
          final Declaration decl = (Declaration) _symbol_decl.value;
          
          return decls.add(decl);
        }
      }
    ,
    new Action() {
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          // Starting point of the declaration list; a module with no declarations gets an empty
          // list.
          return new List<Declaration>();
        }
      }
    ,
    new Action() {
        // Function declaration reading accessibility at 1, return type at 2, name at 3, parameter
        // list at 5 and statement list at 8; positions 4, 6 and 7 are not read. The statements are
        // wrapped in a Block built here, so the FunctionDeclaration receives a Block even when the
        // list is empty.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_acc = _symbols[offset + 1];
          final Accessibility acc = (Accessibility) _symbol_acc.value;
          
          final Symbol _symbol_ret = _symbols[offset + 2];
          final TypeName ret = (TypeName) _symbol_ret.value;
          
          final Symbol _symbol_id = _symbols[offset + 3];
          final String id = (String) _symbol_id.value;
          
          final Symbol _symbol_parms = _symbols[offset + 5];
          final List<Parameter> parms = (List<Parameter>) _symbol_parms.value;
          
          final Symbol _symbol_stmts = _symbols[offset + 8];
          final List<Stmt> stmts = (List<Stmt>) _symbol_stmts.value;
          
          return new FunctionDeclaration(acc, ret, id, parms, new Block(stmts));
        }
      }
    ,
    new Action() {
        // Field declaration: the type at symbol 2 and the name at symbol 3 are joined into a
        // VarDecl, which is stored together with the accessibility from symbol 1.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_acc = _symbols[offset + 1];
          final Accessibility acc = (Accessibility) _symbol_acc.value;
          
          final Symbol _symbol_tp = _symbols[offset + 2];
          final TypeName tp = (TypeName) _symbol_tp.value;
          
          final Symbol _symbol_id = _symbols[offset + 3];
          final String id = (String) _symbol_id.value;
          
          return new FieldDeclaration(acc, new VarDecl(tp, id));
        }
      }
    ,
    new Action() {
        // Type declaration reading accessibility at 1, the declared name at 3 and a string token's
        // text at 5; positions 2 and 4 are not read.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_acc = _symbols[offset + 1];
          final Accessibility acc = (Accessibility) _symbol_acc.value;
          
          final Symbol _symbol_id = _symbols[offset + 3];
          final String id = (String) _symbol_id.value;
          
          final Symbol _symbol_str = _symbols[offset + 5];
          final String str = (String) _symbol_str.value;
          
          return new TypeDeclaration(acc, id, str);
        }
      }
    ,
    new Action() {
        // First of two accessibility alternatives; it reads no symbols and yields
        // Accessibility(true).
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          return new Accessibility(true);
        }
      }
    ,
    new Action() {
        // Second accessibility alternative, yielding Accessibility(false). It reads no symbols, so
        // it depends on nothing pushed for this rule.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          return new Accessibility(false);
        }
      }
    ,
    new Action() {
        // Unit rule: the type name at symbol 1 is passed through unchanged, so no wrapper node is
        // added.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_tp = _symbols[offset + 1];
          final TypeName tp = (TypeName) _symbol_tp.value;
          
          return tp;
        }
      }
    ,
    new Action() {
        // Second unit rule of the same kind, again returning the type at symbol 1 unchanged.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_tp = _symbols[offset + 1];
          final TypeName tp = (TypeName) _symbol_tp.value;
          
          return tp;
        }
      }
    ,
    new Action() {
        // Keeps a named type as its identifier text; nothing here checks whether that name refers
        // to a declared type.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_id = _symbols[offset + 1];
          final String id = (String) _symbol_id.value;
          
          return new UserTypeName(id);
        }
      }
    ,
    new Action() {
        // The void, boolean and int actions each build a new node with no fields and read no
        // symbols, so the value of the keyword token is ignored.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          return new VoidTypeName();
        }
      }
    ,
    new Action() {
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          return new BooleanTypeName();
        }
      }
    ,
    new Action() {
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          return new IntTypeName();
        }
      }
    ,
    new Action() {
        // Array type whose element type is symbol 1. When symbol 1 is itself an array type, the
        // result nests: elem becomes ArrayTypeName(elem), then ArrayTypeName(ArrayTypeName(elem)).
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_tp = _symbols[offset + 1];
          final TypeName tp = (TypeName) _symbol_tp.value;
          
          return new ArrayTypeName(tp);
        }
      }
    ,
    new Action() {
        // Array of a named type taken directly from an identifier token. The UserTypeName is built
        // here rather than through the named-type action, and the result has the same shape that
        // action would give.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_id = _symbols[offset + 1];
          final String id = (String) _symbol_id.value;
          
          return new ArrayTypeName(new UserTypeName(id));
        }
      }
    ,
    new Action() {
        // Third array-type form, with the same layout: element type at symbol 1, wrapped once.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_tp = _symbols[offset + 1];
          final TypeName tp = (TypeName) _symbol_tp.value;
          
          return new ArrayTypeName(tp);
        }
      }
    ,
    new Action() {
        // Parameter list present: the list built by the append rules is passed through unchanged.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_parms = _symbols[offset + 1];
          final List<Parameter> parms = (List<Parameter>) _symbol_parms.value;
          
          return parms;
        }
      }
    ,
    new Action() {
        // Parameter list absent: a fresh empty list, so a function without parameters gets an
        // empty list rather than null.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          return new List<Parameter>();
        }
      }
    ,
    new Action() {
        // Appends the parameter at symbol 3 to the list at symbol 1; symbol 2 is not read. Two
        // parameters a and b yield [a] from the single-element action, then [a, b] here.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_parms = _symbols[offset + 1];
          final List<Parameter> parms = (List<Parameter>) _symbol_parms.value;
          
          final Symbol _symbol_parm = _symbols[offset + 3];
          final Parameter parm = (Parameter) _symbol_parm.value;
          
          return parms.add(parm);
        }
      }
    ,
    new Action() {
        // The first parameter starts a new one-element list. The result of add is returned so that
        // the append action can extend it.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_parm = _symbols[offset + 1];
          final Parameter parm = (Parameter) _symbol_parm.value;
          
          return new List<Parameter>().add(parm);
        }
      }
    ,
    new Action() {
        // Parameter built from its type at symbol 1 and its name at symbol 2.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_tp = _symbols[offset + 1];
          final TypeName tp = (TypeName) _symbol_tp.value;
          
          final Symbol _symbol_id = _symbols[offset + 2];
          final String id = (String) _symbol_id.value;
          
          return new Parameter(tp, id);
        }
      }
    ,
    new Action() {
        // Statement list, accumulated left to right like the other lists: symbol 1 is the list so
        // far and symbol 2 the next statement.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_stmts = _symbols[offset + 1];
          final List<Stmt> stmts = (List<Stmt>) _symbol_stmts.value;
          
          final Symbol _symbol_stmt = _symbols[offset + 2];
          final Stmt stmt = (Stmt) _symbol_stmt.value;
          
          return stmts.add(stmt);
        }
      }
    ,
    new Action() {
        // Empty statement list; a body or block with no statements still gets a list here.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          return new List<Stmt>();
        }
      }
    ,
    new Action() {
        // Local variable statement: type at 1 and name at 2 are wrapped as LocalVarDecl inside
        // VarDeclStmt, whereas fields use VarDecl.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_tp = _symbols[offset + 1];
          final TypeName tp = (TypeName) _symbol_tp.value;
          
          final Symbol _symbol_id = _symbols[offset + 2];
          final String id = (String) _symbol_id.value;
          
          return new VarDeclStmt(new LocalVarDecl(tp, id));
        }
      }
    ,
    new Action() {
        // Nested block built from the statement list at symbol 2; symbol 1 is not read.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_stmts = _symbols[offset + 2];
          final List<Stmt> stmts = (List<Stmt>) _symbol_stmts.value;
          
          return new Block(stmts);
        }
      }
    ,
    new Action() {
        // If with an else branch: condition at 3, then-branch at 5, else-branch at 7, with the
        // else branch wrapped in a filled Opt. Positions 1, 2, 4 and 6 are not read.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_c = _symbols[offset + 3];
          final Expr c = (Expr) _symbol_c.value;
          
          final Symbol _symbol_t = _symbols[offset + 5];
          final Stmt t = (Stmt) _symbol_t.value;
          
          final Symbol _symbol_e = _symbols[offset + 7];
          final Stmt e = (Stmt) _symbol_e.value;
          
          return new IfStmt(c, t, new Opt<Stmt>(e));
        }
      }
    ,
    new Action() {
        // If without an else branch: condition and then-branch sit at the same positions as above,
        // and an empty Opt stands for the missing else instead of null.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_c = _symbols[offset + 3];
          final Expr c = (Expr) _symbol_c.value;
          
          final Symbol _symbol_t = _symbols[offset + 5];
          final Stmt t = (Stmt) _symbol_t.value;
          
          return new IfStmt(c, t, new Opt<Stmt>());
        }
      }
    ,
    new Action() {
        // While loop: condition at 3 and body at 5, the same positions the if actions use.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_c = _symbols[offset + 3];
          final Expr c = (Expr) _symbol_c.value;
          
          final Symbol _symbol_b = _symbols[offset + 5];
          final Stmt b = (Stmt) _symbol_b.value;
          
          return new WhileStmt(c, b);
        }
      }
    ,
    new Action() {
        // Break carries no data and reads no symbols.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          return new BreakStmt();
        }
      }
    ,
    new Action() {
        // Return with a value: the expression at symbol 2 goes into a filled Opt. The bare form
        // below uses an empty Opt, so both forms share the ReturnStmt type.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_e = _symbols[offset + 2];
          final Expr e = (Expr) _symbol_e.value;
          
          return new ReturnStmt(new Opt<Expr>(e));
        }
      }
    ,
    new Action() {
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          return new ReturnStmt(new Opt<Expr>());
        }
      }
    ,
    new Action() {
        // Wraps the expression at symbol 1 so that it can stand in a statement list.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_e = _symbols[offset + 1];
          final Expr e = (Expr) _symbol_e.value;
          
          return new ExprStmt(e);
        }
      }
    ,
    new Action() {
        // Assignment: the target at symbol 1 must already be an LHSExpr and the value is at symbol
        // 3; symbol 2 is not read. A stack value of any other type throws ClassCastException at
        // the cast.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_lhs = _symbols[offset + 1];
          final LHSExpr lhs = (LHSExpr) _symbol_lhs.value;
          
          final Symbol _symbol_rhs = _symbols[offset + 3];
          final Expr rhs = (Expr) _symbol_rhs.value;
          
          return new Assignment(lhs, rhs);
        }
      }
    ,
    new Action() {
        // Unit rule lifting an expression unchanged, so no node is added.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_e = _symbols[offset + 1];
          final Expr e = (Expr) _symbol_e.value;
          
          return e;
        }
      }
    ,
    new Action() {
        // A bare identifier becomes a VarName; no lookup happens at parse time.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_id = _symbols[offset + 1];
          final String id = (String) _symbol_id.value;
          
          return new VarName(id);
        }
      }
    ,
    new Action() {
        // Unit rule passing an LHS expression through unchanged.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_acc = _symbols[offset + 1];
          final LHSExpr acc = (LHSExpr) _symbol_acc.value;
          
          return acc;
        }
      }
    ,
    new Action() {
        // Indexes a plain identifier: the name at 1 becomes a VarName base and the index comes
        // from symbol 3, so name a with index i gives ArrayIndex(VarName(a), i).
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_id = _symbols[offset + 1];
          final String id = (String) _symbol_id.value;
          
          final Symbol _symbol_index = _symbols[offset + 3];
          final Expr index = (Expr) _symbol_index.value;
          
          return new ArrayIndex(new VarName(id), index);
        }
      }
    ,
    new Action() {
        // Chained indexing: the base at 1 is an earlier LHS result, so two successive index steps
        // on a give ArrayIndex(ArrayIndex(VarName(a), i), j).
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_base = _symbols[offset + 1];
          final LHSExpr base = (LHSExpr) _symbol_base.value;
          
          final Symbol _symbol_index = _symbols[offset + 3];
          final Expr index = (Expr) _symbol_index.value;
          
          return new ArrayIndex(base, index);
        }
      }
    ,
    new Action() {
        // Indexing whose base is cast only to Expr, not LHSExpr, so any expression value can be
        // indexed, not just names.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_base = _symbols[offset + 1];
          final Expr base = (Expr) _symbol_base.value;
          
          final Symbol _symbol_index = _symbols[offset + 3];
          final Expr index = (Expr) _symbol_index.value;
          
          return new ArrayIndex(base, index);
        }
      }
    ,
    new Action() {
        // The six comparison actions from here on each take the left operand at symbol 1 and the
        // right at symbol 3, leave symbol 2 unread, and differ only in the node class; this one
        // builds EqExpr.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_e1 = _symbols[offset + 1];
          final Expr e1 = (Expr) _symbol_e1.value;
          
          final Symbol _symbol_e2 = _symbols[offset + 3];
          final Expr e2 = (Expr) _symbol_e2.value;
          
          return new EqExpr(e1, e2);
        }
      }
    ,
    new Action() {
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_e1 = _symbols[offset + 1];
          final Expr e1 = (Expr) _symbol_e1.value;
          
          final Symbol _symbol_e2 = _symbols[offset + 3];
          final Expr e2 = (Expr) _symbol_e2.value;
          
          return new NeqExpr(e1, e2);
        }
      }
    ,
    new Action() {
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_e1 = _symbols[offset + 1];
          final Expr e1 = (Expr) _symbol_e1.value;
          
          final Symbol _symbol_e2 = _symbols[offset + 3];
          final Expr e2 = (Expr) _symbol_e2.value;
          
          return new LtExpr(e1, e2);
        }
      }
    ,
    new Action() {
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_e1 = _symbols[offset + 1];
          final Expr e1 = (Expr) _symbol_e1.value;
          
          final Symbol _symbol_e2 = _symbols[offset + 3];
          final Expr e2 = (Expr) _symbol_e2.value;
          
          return new LeqExpr(e1, e2);
        }
      }
    ,
    new Action() {
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_e1 = _symbols[offset + 1];
          final Expr e1 = (Expr) _symbol_e1.value;
          
          final Symbol _symbol_e2 = _symbols[offset + 3];
          final Expr e2 = (Expr) _symbol_e2.value;
          
          return new GtExpr(e1, e2);
        }
      }
    ,
    new Action() {
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_e1 = _symbols[offset + 1];
          final Expr e1 = (Expr) _symbol_e1.value;
          
          final Symbol _symbol_e2 = _symbols[offset + 3];
          final Expr e2 = (Expr) _symbol_e2.value;
          
          return new GeqExpr(e1, e2);
        }
      }
    ,
    new Action() {
        // Unit rule: an expression with no comparison is passed up unchanged, so no node is added
        // for this level.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_e = _symbols[offset + 1];
          final Expr e = (Expr) _symbol_e.value;
          
          return e;
        }
      }
    ,
    new Action() {
        // AddExpr here and SubExpr next both take operands at 1 and 3. Both sides are read as
        // plain Expr, so how a chain such as a - b - c groups is set only by the tables.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_e1 = _symbols[offset + 1];
          final Expr e1 = (Expr) _symbol_e1.value;
          
          final Symbol _symbol_e2 = _symbols[offset + 3];
          final Expr e2 = (Expr) _symbol_e2.value;
          
          return new AddExpr(e1, e2);
        }
      }
    ,
    new Action() {
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_e1 = _symbols[offset + 1];
          final Expr e1 = (Expr) _symbol_e1.value;
          
          final Symbol _symbol_e2 = _symbols[offset + 3];
          final Expr e2 = (Expr) _symbol_e2.value;
          
          return new SubExpr(e1, e2);
        }
      }
    ,
    new Action() {
        // Unit rule passing a term up unchanged.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_t = _symbols[offset + 1];
          final Expr t = (Expr) _symbol_t.value;
          
          return t;
        }
      }
    ,
    new Action() {
        // MulExpr here, with DivExpr and ModExpr next, uses the same operand layout; no divisor is
        // checked at parse time.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_e1 = _symbols[offset + 1];
          final Expr e1 = (Expr) _symbol_e1.value;
          
          final Symbol _symbol_e2 = _symbols[offset + 3];
          final Expr e2 = (Expr) _symbol_e2.value;
          
          return new MulExpr(e1, e2);
        }
      }
    ,
    new Action() {
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_e1 = _symbols[offset + 1];
          final Expr e1 = (Expr) _symbol_e1.value;
          
          final Symbol _symbol_e2 = _symbols[offset + 3];
          final Expr e2 = (Expr) _symbol_e2.value;
          
          return new DivExpr(e1, e2);
        }
      }
    ,
    new Action() {
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_e1 = _symbols[offset + 1];
          final Expr e1 = (Expr) _symbol_e1.value;
          
          final Symbol _symbol_e2 = _symbols[offset + 3];
          final Expr e2 = (Expr) _symbol_e2.value;
          
          return new ModExpr(e1, e2);
        }
      }
    ,
    new Action() {
        // Unit rule passing a factor up unchanged.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_f = _symbols[offset + 1];
          final Expr f = (Expr) _symbol_f.value;
          
          return f;
        }
      }
    ,
    new Action() {
        // Negation reads its operand from symbol 2 and leaves symbol 1 unread. Repeated reduction
        // nests it, for example NegExpr(NegExpr(x)).
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_f = _symbols[offset + 2];
          final Expr f = (Expr) _symbol_f.value;
          
          return new NegExpr(f);
        }
      }
    ,
    new Action() {
        // Unit rule returning the expression at symbol 1 unchanged.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_p = _symbols[offset + 1];
          final Expr p = (Expr) _symbol_p.value;
          
          return p;
        }
      }
    ,
    new Action() {
        // An LHS expression used as a value is returned as it is, so VarName and ArrayIndex nodes
        // appear both as assignment targets and as operands.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_l = _symbols[offset + 1];
          final LHSExpr l = (LHSExpr) _symbol_l.value;
          
          return l;
        }
      }
    ,
    new Action() {
        // Unit rule returning the expression at symbol 1 unchanged.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_r = _symbols[offset + 1];
          final Expr r = (Expr) _symbol_r.value;
          
          return r;
        }
      }
    ,
    new Action() {
        // Call: the callee identifier at 1 is wrapped in FunctionName, which keeps it distinct
        // from VarName, and the arguments come from the list at symbol 3.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_id = _symbols[offset + 1];
          final String id = (String) _symbol_id.value;
          
          final Symbol _symbol_args = _symbols[offset + 3];
          final List<Expr> args = (List<Expr>) _symbol_args.value;
          
          return new Call(new FunctionName(id), args);
        }
      }
    ,
    new Action() {
        // String literal holding the token's text as the scanner supplied it.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_str = _symbols[offset + 1];
          final String str = (String) _symbol_str.value;
          
          return new StringLiteral(str);
        }
      }
    ,
    new Action() {
        // Array literal built from the expression list at symbol 2; symbol 1 is not read.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_e = _symbols[offset + 2];
          final List<Expr> e = (List<Expr>) _symbol_e.value;
          
          return new ArrayLiteral(e);
        }
      }
    ,
    new Action() {
        // Converts the text with Integer.parseInt, so it must be plain decimal within int range:
        // 2147483647 parses, while 2147483648 throws NumberFormatException out of this reduction.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_num = _symbols[offset + 1];
          final String num = (String) _symbol_num.value;
          
          return new IntLiteral(Integer.parseInt(num));
        }
      }
    ,
    new Action() {
        // The true literal reads no symbols, and neither does the false action below; each builds
        // a fixed BooleanLiteral.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          return new BooleanLiteral(true);
        }
      }
    ,
    new Action() {
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          return new BooleanLiteral(false);
        }
      }
    ,
    new Action() {
        // Grouping: the inner expression at symbol 2 is returned itself, so grouping leaves no
        // node in the tree and only shapes it.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_e = _symbols[offset + 2];
          final Expr e = (Expr) _symbol_e.value;
          
          return e;
        }
      }
    ,
    new Action() {
        // Argument list present: the list built by the append rules is passed through.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_args = _symbols[offset + 1];
          final List<Expr> args = (List<Expr>) _symbol_args.value;
          
          return args;
        }
      }
    ,
    new Action() {
        // No arguments: a fresh empty list, so a call or literal without elements gets an empty
        // list rather than null.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          return new List<Expr>();
        }
      }
    ,
    new Action() {
        // Appends the expression at symbol 3 to the list at symbol 1; symbol 2 is not read.
        // Arguments x, y and z build [x], then [x, y], then [x, y, z].
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_exprs = _symbols[offset + 1];
          final List<Expr> exprs = (List<Expr>) _symbol_exprs.value;
          
          final Symbol _symbol_e = _symbols[offset + 3];
          final Expr e = (Expr) _symbol_e.value;
          
          return exprs.add(e);
        }
      }
    ,
    new Action() {
        // The first expression starts a one-element list, which the append action then extends.
        public Symbol reduce(final Symbol[] _symbols, final int offset)
        {
          final Symbol _symbol_e = _symbols[offset + 1];
          final Expr e = (Expr) _symbol_e.value;
          
          return new List<Expr>().add(e);
        }
      }
  };
}

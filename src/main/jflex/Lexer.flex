package parser;

import beaver.Scanner;
import beaver.Symbol;
import parser.Parser.Terminals;

%%

%public
%final
%class Lexer
%extends Scanner
%function nextToken
%type Symbol
%yylexthrow Scanner.Exception
%unicode
%line
%column

%{
  private Symbol token(short id)
  {
    return token(id, yytext());
  }

  private Symbol token(short id, Object value)
  {
    return new Symbol(id, yyline + 1, yycolumn + 1, yylength(), value);
  }
%}

WhiteSpace = [ \t\f\r\n]+
Identifier = [a-zA-Z][a-zA-Z0-9_]*
IntLiteral = [0-9]+
StringLiteral = \"[^\"\r\n]*\"

%%

<YYINITIAL> {
  {WhiteSpace}    { }

  "module"        { return token(Terminals.MODULE); }
  "import"        { return token(Terminals.IMPORT); }
  "public"        { return token(Terminals.PUBLIC); }
  "type"          { return token(Terminals.TYPE); }
  "void"          { return token(Terminals.VOID); }
  "boolean"       { return token(Terminals.BOOLEAN); }
  "int"           { return token(Terminals.INT); }
  "if"            { return token(Terminals.IF); }
  "else"          { return token(Terminals.ELSE); }
  "while"         { return token(Terminals.WHILE); }
  "break"         { return token(Terminals.BREAK); }
  "return"        { return token(Terminals.RETURN); }
  "true"          { return token(Terminals.TRUE); }
  "false"         { return token(Terminals.FALSE); }

  "["             { return token(Terminals.LBRACKET); }
  "]"             { return token(Terminals.RBRACKET); }
  "("             { return token(Terminals.LPAREN); }
  ")"             { return token(Terminals.RPAREN); }
  "{"             { return token(Terminals.LCURLY); }
  "}"             { return token(Terminals.RCURLY); }
  ";"             { return token(Terminals.SEMICOLON); }
  ","             { return token(Terminals.COMMA); }
  "+"             { return token(Terminals.PLUS); }
  "-"             { return token(Terminals.MINUS); }
  "*"             { return token(Terminals.TIMES); }
  "/"             { return token(Terminals.DIV); }
  "%"             { return token(Terminals.MOD); }
  "="             { return token(Terminals.EQL); }
  "=="            { return token(Terminals.EQEQ); }
  "!="            { return token(Terminals.NEQ); }
  "<"             { return token(Terminals.LT); }
  "<="            { return token(Terminals.LEQ); }
  ">"             { return token(Terminals.GT); }
  ">="            { return token(Terminals.GEQ); }

  {Identifier}    { return token(Terminals.ID); }
  {IntLiteral}    { return token(Terminals.INT_LITERAL); }
  {StringLiteral} { return token(Terminals.STRING_LITERAL, yytext().substring(1, yylength() - 1)); }
}

[^]               { throw new Scanner.Exception(yyline + 1, yycolumn + 1, "unexpected character '" + yytext() + "'"); }
<<EOF>>           { return token(Terminals.EOF, "end-of-file"); }
